package trader.common.data;

import jalrotor.Position;

/**
 * Receives position updates of an account, then the end of a batch.
 */
public interface PositionSubscriber {
    void onPosition(Position position);

    /**
     * Called after the batch's positions, so a receiver can act once per batch.
     */
    void onEnd();
}
