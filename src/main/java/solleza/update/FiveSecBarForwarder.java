package solleza.update;

import java.util.function.Consumer;

import solleza.data.HighLowDataItem;

/**
 * Hands the five-second bars a router fans out to one taker, until it is stopped.
 */
public class FiveSecBarForwarder {
    private final FiveSecBarRouter router;
    private final Consumer<HighLowDataItem> taker;
    /**
     * One observer per forwarder, so stop removes exactly the observer the constructor added.
     */
    private final HighLowObserver observer = new HighLowObserver(this);

    public FiveSecBarForwarder(FiveSecBarRouter router, Consumer<HighLowDataItem> taker) {
        this.router = router;
        this.taker = taker;
        // Registered in the constructor, so bars reach the taker as soon as the forwarder exists.
        router.addObserver(observer);
    }

    /** The router's bars no longer reach the taker */
    public void stop() {
        router.deleteObserver(observer);
    }

    static void onHighLow(FiveSecBarForwarder owner, HighLowDataItem item) {
        owner.taker.accept(item);
    }
}
