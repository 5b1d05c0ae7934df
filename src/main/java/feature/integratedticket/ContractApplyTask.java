package feature.integratedticket;

import jclient.Instrument2;

/**
 * Sets the contract on the ticket, on the event thread.
 */
class ContractApplyTask implements Runnable {
    private final IntegratedTicketWindow window;
    private final Instrument2 contract;

    ContractApplyTask(IntegratedTicketWindow window, Instrument2 contract) {
        this.window = window;
        this.contract = contract;
    }

    public void run() {
        // Posted with invokeLater, so the window is changed only on the event thread.
        window.setContract(contract);
    }
}
