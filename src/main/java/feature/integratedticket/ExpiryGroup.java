package feature.integratedticket;

/**
 * Opens the ticket fresh, on the contract its data holds (the one it was opened for).
 */
class ExpiryGroup implements Runnable {
    private final IntegratedTicketWindow window;

    ExpiryGroup(IntegratedTicketWindow window) {
        this.window = window;
    }

    public void run() {
        // Used when the saved contract can't be found, so the ticket falls back to its own
        // contract.
        window.setContract(IntegratedTicketWindow.getDataModelOf(window).getContract());
    }
}
