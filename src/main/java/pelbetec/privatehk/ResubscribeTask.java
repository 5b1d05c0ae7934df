/*
 * Runs on the Swing event thread: clears the record's quotes, state and update listener, fires a
 * change for the emptied record, then logs a resubscribe notice.
 */
package pelbetec.privatehk;

import jclient.record.UpdateListener;

class ResubscribeTask implements Runnable {
	private final ReconnectListener li;
	ResubscribeTask(ReconnectListener it) {
		li = it;
	}
	@Override
	public void run() {
		li.client.getRecord().resetQuotes();
		li.client.getRecord().resetState();
		li.client.getRecord().setUpdateListener( (UpdateListener) null);
		li.client.getRecord().fireChanged();
		li.owner.getOutput().write("subscribe again for " + li.client.getDisplayName() );
	}
}
