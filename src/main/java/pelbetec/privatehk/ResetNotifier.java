package pelbetec.privatehk;

import talrenex.Position;

import jalrotor.portfolio.PortfolioRow;

/**
 * Hands the session's positions to the ES trade updater, which changes the ES futures one.
 */
class ResetNotifier implements Runnable {
    private final EsTradeAction owner;

    ResetNotifier(EsTradeAction owner) {
        this.owner = owner;
    }

    public void run() {
        // A new updater is built on each run, so no state carries over between runs.
        EsTradeUpdater updater = new EsTradeUpdater(owner);
        for (Object o : EsTradeAction.getCurrentContext().getPositionManager().getAggregate().getPositions()) {
            PortfolioRow row = (PortfolioRow) o;
            // Each aggregate row becomes a Position of account, conid, symbol, sec type and
            // quantity.
            updater.onPositionChanged(new Position(row.getAccountId(), row.getContract().getConid(), row.getContract().getSymbol(),
                    row.getContract().getSecType(), row.getQuantity()), false);
        }
    }
}
