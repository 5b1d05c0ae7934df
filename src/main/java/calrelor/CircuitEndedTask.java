package calrelor;

/**
 * Ends the circuit on the event thread: both connections are closed, the frame shows the gateway
 * waiting again, and the local server listens for the next client.
 */
class CircuitEndedTask implements Runnable {
    final GatewayController controller;
    final Exception cause;
    final RemoteConnection clientToClose;

    CircuitEndedTask(GatewayController controller, Exception cause, RemoteConnection clientToClose) {
        this.controller = controller;
        this.cause = cause;
        this.clientToClose = clientToClose;
    }

    public void run() {
        // The client is closed and the circuit stopped before the local server listens again, so
        // the next client does not meet the old circuit.
        GatewayController.closeClient(controller, clientToClose);
        GatewayController.stopCircuit(controller);
        GatewayController.frame(controller).setProgress(false, GatewayFrame.WAITING);
        GatewayController.startLocalServer(controller);
        new ConnectionChangedTask(GatewayController.frame(controller)).run();
    }
}
