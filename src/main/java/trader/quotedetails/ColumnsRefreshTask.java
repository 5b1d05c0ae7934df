package trader.quotedetails;

/**
 * Lays the table's columns out again and repaints the panel.
 */
class ColumnsRefreshTask implements Runnable {
    final QuoteDetailsTablePanel panel;

    ColumnsRefreshTask(QuoteDetailsTablePanel panel) {
        this.panel = panel;
    }

    public void run() {
        // Rows are laid out before repainting, so the repaint shows the new layout.
        panel.refreshRows();
        panel.repaint();
    }
}
