package jfix;

import java.util.HashMap;
import java.util.Map;

import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.MarketData;

/**
 * The market data requests of contracts known by their id alone: one subscription a contract,
 * kept so that its cancel ends the same subscription. The updates of a contract's subscription
 * reach the market data of the instrument watched under its id.
 */
public final class DataRequests {
    private static final Map SUBSCRIPTIONS = new HashMap();
    /**
     * Both maps are keyed by contract id, shared program-wide, and touched only under the class
     * lock.
     */
    private static final Map WATCHED = new HashMap();

    private DataRequests() {
    }

    /** The instrument's market data takes the updates of the requests of its contract id. */
    public static synchronized void watch(Instrument2 instrument) {
        // A later instrument of the same id replaces the earlier one.
        WATCHED.put(Integer.valueOf(instrument.getConid()), instrument);
    }

    /** The request that subscribes to the contract's top market data, which the watched instrument then shows. */
    public static synchronized MarketDataSubscription request(int conid) {
        MarketDataSubscription subscription = new MarketDataSubscription(true, conid, "", "", "", "", 0);
        // Replaces any earlier subscription of the id, so a later cancel ends only the latest one.
        SUBSCRIPTIONS.put(Integer.valueOf(conid), subscription);
        Instrument2 instrument = (Instrument2) WATCHED.get(Integer.valueOf(conid));
        if (instrument != null) {
            // Marked available before delivery, so the new request id gets the instrument's
            // current data at once.
            instrument.getAccess().setAvailable(true, MarketDataType.TOP);
            MarketData.deliver(subscription.getReqId(), instrument.getMarketData());
        }
        return subscription;
    }

    /** The request that ends the contract's subscription; for one never made, an end of its id. */
    public static synchronized MarketDataSubscription cancel(int conid) {
        // Removed, so a second cancel of the same id builds a fresh request.
        MarketDataSubscription subscription = (MarketDataSubscription) SUBSCRIPTIONS.remove(Integer.valueOf(conid));
        if (subscription == null) {
            subscription = new MarketDataSubscription(true, conid, "", "", "", "", 0);
        }
        // Null is delivered for the request id before its cancel goes back.
        MarketData.deliver(subscription.getReqId(), null);
        return subscription.cancel();
    }
}
