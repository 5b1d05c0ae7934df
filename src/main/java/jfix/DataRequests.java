package jfix;

import java.util.HashMap;
import java.util.Map;

/**
 * The market data requests of contracts known by their id alone: one subscription a contract,
 * kept so that its cancel ends the same subscription.
 */
public final class DataRequests {
    private static final Map SUBSCRIPTIONS = new HashMap();

    private DataRequests() {
    }

    /** The request that subscribes to the contract's market data. */
    public static synchronized MarketDataSubscription request(int conid) {
        MarketDataSubscription subscription = new MarketDataSubscription(true, conid, "", "", "", "", 0);
        SUBSCRIPTIONS.put(Integer.valueOf(conid), subscription);
        return subscription;
    }

    /** The request that ends the contract's subscription; for one never made, an end of its id. */
    public static synchronized MarketDataSubscription cancel(int conid) {
        MarketDataSubscription subscription = (MarketDataSubscription) SUBSCRIPTIONS.remove(Integer.valueOf(conid));
        if (subscription == null) {
            subscription = new MarketDataSubscription(true, conid, "", "", "", "", 0);
        }
        return subscription.cancel();
    }
}
