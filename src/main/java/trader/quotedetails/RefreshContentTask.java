package trader.quotedetails;

/**
 * Fits the table panel to the rows of a new contract: row height and scroll sizes are worked out
 * again.
 */
class RefreshContentTask implements Runnable {
    final QuoteDetailsTablePanel panel;

    RefreshContentTask(QuoteDetailsTablePanel panel) {
        this.panel = panel;
    }

    public void run() {
        // The scroll is reset first, so the revalidation lays out from the reset sizes.
        panel.resetScroll();
        panel.revalidate();
    }
}
