package trader.quotedetails;

/**
 * Passes the settings' changes to the market data buttons panel.
 */
class MarketPanelEventListener implements PanelListener {
    final ContractMarketPanel panel;

    MarketPanelEventListener(ContractMarketPanel panel) {
        this.panel = panel;
    }

    public void onUpdate(ModelEvent event) {
        // Runs on the thread that fired the event; no thread switch here.
        panel.onModelEvent(event);
    }
}
