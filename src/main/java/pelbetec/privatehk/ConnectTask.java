/*
 * Runnable that writes the target address to the owning action's output first, then calls
 * connect(true) on the stored farm connection.
 */
package pelbetec.privatehk;

import rallero.FarmConnection;

class ConnectTask implements Runnable {
	private final FarmConnection conn;
	private final String address;
	private final TimedFarmDisconnectAction owner;
	ConnectTask(TimedFarmDisconnectAction type, String addr, FarmConnection c) {
		owner = type;
		address = addr;
		conn = c;
	}
	@Override
	public void run() {
		owner.getOutput().write("Connecting " + address);
		conn.connect( true);
	}
}
