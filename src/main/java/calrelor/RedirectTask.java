package calrelor;

/** After a redirect, ends the circuit and logs on again to the new endpoint, on the event thread. */
class RedirectTask implements Runnable {
    final GatewayController controller;

    RedirectTask(GatewayController controller) {
        this.controller = controller;
    }

    public void run() {
        GatewayController.stopCircuit(controller);
        controller.connect();
    }
}
