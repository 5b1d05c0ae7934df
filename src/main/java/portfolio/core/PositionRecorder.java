package portfolio.core;

import jutils.Log;

/**
 * Records the positions that come in while the session is recorded: each into the log.
 */
class PositionRecorder {
    /**
     * record writes a line to the log and keeps nothing, so every caller can share this one
     * instance.
     */
    private static final PositionRecorder INSTANCE = new PositionRecorder();

    static PositionRecorder getInstance() {
        return INSTANCE;
    }

    void record(PortfolioPosition position) {
        Log.info("recorded position: conid " + position.getConid() + ", account " + position.getAccountName() + ", amount "
                + position.getValue() + ", price " + position.getPrice());
    }
}
