package calrelor;

/**
 * Answers a local client's connect request on the event thread: an untrusted address is closed and
 * the next client awaited; a trusted one becomes the server side of the circuit, and the gateway logs
 * on to the remote again for its other side.
 */
class ConnectRequestTask implements Runnable {
    final GatewayController controller;
    final boolean trusted;
    final RemoteConnection remote;

    ConnectRequestTask(GatewayController controller, boolean trusted, RemoteConnection remote) {
        this.controller = controller;
        this.trusted = trusted;
        this.remote = remote;
    }

    public void run() {
        if (!trusted) {
            GatewayController.log(controller, "Connect request refused, not a trusted address: " + remote);
            GatewayController.closeClient(controller, remote);
            // The server listens again after a refusal; without this, no further client could
            // connect.
            GatewayController.startLocalServer(controller);
            return;
        }
        // The server side must be set before connect, which logs on for the circuit's other side.
        GatewayController.setServerConnection(controller, remote);
        controller.connect();
    }
}
