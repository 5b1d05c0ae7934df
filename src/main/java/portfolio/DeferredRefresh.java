package portfolio;

/**
 * Repaints every row of the table once a burst of refresh requests is over.
 */
class DeferredRefresh implements Runnable {

    final PortfolioTable2 owner;

    DeferredRefresh(final PortfolioTable2 owner) {
        this.owner = owner;
    }

    public void run() {
        // One repaint of all rows covers every request of the burst.
        owner.refreshAllRows();
    }
}
