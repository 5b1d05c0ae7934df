package trader.quotedetails;

/**
 * Passes the settings' changes to the table panel.
 */
class ColumnsListener implements PanelListener {
    final QuoteDetailsTablePanel panel;

    ColumnsListener(QuoteDetailsTablePanel panel) {
        this.panel = panel;
    }

    public void onUpdate(ModelEvent event) {
        // Runs on the thread that fired the event; no thread switch here.
        panel.onModelEvent(event);
    }
}
