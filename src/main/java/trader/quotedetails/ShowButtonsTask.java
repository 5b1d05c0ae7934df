package trader.quotedetails;

import jclient.Instrument2;

/**
 * Once the shown buttons have their size, the tab lays itself out again, unless the contract has
 * changed meanwhile.
 */
class ShowButtonsTask implements Runnable {
    final ContractMarketPanel panel;
    final Instrument2 instrument;

    ShowButtonsTask(ContractMarketPanel panel, Instrument2 instrument) {
        this.panel = panel;
        this.instrument = instrument;
    }

    public void run() {
        // The contract may have changed since this task was posted; a stale task then does
        // nothing.
        if (!panel.controller.getConfig().isCurrent(instrument))
            return;
        panel.controller.getTabContent().getDetailsTab().updateLayout();
    }
}
