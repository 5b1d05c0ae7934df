package feature.integratedticket;

/**
 * Opens the ticket fresh, on the contract its data holds (the one it was opened for).
 */
class OpenAccountAction implements Runnable {
    private final IntegratedTicketWindow window;

    OpenAccountAction(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void run() {
        window.setContract(IntegratedTicketWindow.getDataModelOf(window).getContract());
    }
}
