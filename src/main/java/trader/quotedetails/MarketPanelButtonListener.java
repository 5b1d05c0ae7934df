package trader.quotedetails;

import feature.mdbuttons.AccessLevelListener;

import jclient.Instrument2;
import jclient.record.IAccessLevelListener;

/**
 * Hears the market data access of the market panel's contract change (its first quotes confirm it),
 * so the panel shows or hides its buttons again, on the event thread.
 */
class MarketPanelButtonListener implements AccessLevelListener<Object> {
    final ContractMarketPanel panel;

    MarketPanelButtonListener(ContractMarketPanel panel) {
        this.panel = panel;
    }

    public void onAccessLevelChanged(Object item, IAccessLevelListener.Action action) {
        // Read now, on the notifying thread; an item that is not an Instrument2 falls back to this
        // contract.
        Instrument2 contract = panel.controller.getConfig().getContract();
        jutils.Log.runLater(() -> panel.refreshContract(item instanceof Instrument2 ? (Instrument2) item : contract));
    }
}
