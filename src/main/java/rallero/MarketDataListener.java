package rallero;

/**
 * A receiver of market data: what a subscription is made for and cancelled by. A receiver that
 * follows the state of its data's connection (BuildFlags channels) overrides the state hooks.
 */
public interface MarketDataListener {
    /** the data's connection is up */
    default void connected() {
    }

    /** the data's connection is being made */
    default void connecting() {
    }

    /** the data's connection is lost, for the reason given */
    default void disconnected(int reason) {
    }
}
