package calrelor;

/** 
 * Finishes the handling of a connection to the remote on the input queue.
 */
class ConnectedTask implements Runnable {
	final String title;
	final RemoteConnection connection;
	final GatewayController controller;

	ConnectedTask(GatewayController c, String t, RemoteConnection con) {
		this.controller = c;
		this.title = t;
		this.connection = con;
	}

	/**
	 * The first connect has no server connection yet, so the connection is closed and the local
	 * server starts listening; later connects become the client side of the circuit.
	 */
	public void run() {
		GatewayController.frame(controller).setProgress( true, 0);
		GatewayController.frame(controller).setTitle( title + ".");

		// Upon first connect we start listening for the client.
		if ( GatewayController.serverConnection(controller) == null) {
			GatewayController.frame(controller).setProgress( false, 3);
			GatewayController.closeClient( controller, connection);
			GatewayController.startLocalServer( controller);
			return;
		}

		GatewayController.setClientConnection( controller, connection);
		GatewayController.startCircuit( controller);
	}
}
