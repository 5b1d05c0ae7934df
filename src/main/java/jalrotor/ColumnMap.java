package jalrotor;

/**
 * The account window's refresh after account updates, which cleared the window: the portfolios read
 * their positions again, and the balance, margin and trading sections are recalculated from the values
 * that came.
 */
class ColumnMap implements Runnable {
    final EventQueueHandler handler;

    ColumnMap(EventQueueHandler handler) {
        this.handler = handler;
    }

    public void run() {
        AccountPanel panel = PositionController.getAccountPanel(handler.controller);
        for (PortfolioPanel portfolio : new PortfolioPanel[] { panel.getIbPortfolio(), panel.getPendingPortfolio(), panel.getAwayPortfolio() }) {
            if (portfolio != null) {
                portfolio.reloadAll();
            }
        }
        panel.refreshSummaries();
    }
}
