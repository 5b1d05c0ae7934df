package calrelor;

import jutils.Log;

/** 
 * Shuts down and exits the application.
 */
class ExitTask implements Runnable {
	final GatewayFrame frame;

	ExitTask(GatewayFrame f) {
		this.frame = f;
	}

	/**
	 * The log is shut down before exit because System.exit(0) does not return.
	 */
	public void run() {
		Log.shutdown();
		System.exit(0);
	}
}
