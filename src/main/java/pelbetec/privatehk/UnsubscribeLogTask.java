/*
 * Runnable that writes an unsubscribe notice naming the row's extended contract to the owner's
 * output; it makes no unsubscribe call itself.
 */
package pelbetec.privatehk;

import jclient.Row;

class UnsubscribeLogTask implements Runnable {

	private final Row client;
	private final FrozenTopRequestAction owner;
	UnsubscribeLogTask(FrozenTopRequestAction t, Row c) {
		owner = t;
		client = c;
	}
	@Override
	public void run() {
		owner.getOutput().write("Un-subscribing  " + client.getInstrument().getExtendedContract() + " from underlying frozen price");
	}
}
