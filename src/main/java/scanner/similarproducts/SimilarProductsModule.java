package scanner.similarproducts;

import java.util.ArrayList;
import java.util.List;

/**
 * The similar products service: the registered callbacks hear of each new set of scans, or of the
 * error that stopped them. A callback registered twice hears once.
 */
public class SimilarProductsModule {
    private final List<SimilarProductsCallback> targets = new ArrayList<SimilarProductsCallback>();

    /**
     * Callbacks are matched with equals, so an equal callback is not added a second time.
     */
    public synchronized void register(SimilarProductsCallback target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    /**
     * Callbacks run outside the lock on a copy of the list. A callback may register another during
     * delivery; the new one first hears of the next publish.
     */
    public void publish(SimilarProductsScanList scans) {
        for (SimilarProductsCallback target : targets()) {
            target.onSuccess(scans);
        }
    }

    public void fail(String message) {
        for (SimilarProductsCallback target : targets()) {
            target.onError(message);
        }
    }

    /**
     * A copy taken under the lock, so delivery never iterates the live list.
     */
    private synchronized List<SimilarProductsCallback> targets() {
        return new ArrayList<SimilarProductsCallback>(targets);
    }
}
