/*
 * Queued task that tells the frame's listener the connection changed.
 */
package calrelor;

class ConnectionChangedTask implements Runnable {
	final GatewayFrame frame;
	ConnectionChangedTask(GatewayFrame f) {
		this.frame = f;
	}

	public void run() {
		GatewayFrame.listener(frame).onConnectionChanged();
	}
}
