package rallero;

import java.util.HashMap;
import java.util.Map;

import jclient.MdRequest;

/**
 * Counts the open subscriptions of each instrument's tick type and market data type, so that
 * the farm is asked once and only the last release cancels.
 */
public class RequestTracker {
    private final Map counts = new HashMap();

    /**
     * The key puts conid, symbol, exchange, tick type, type and the delayed flag together, e.g.
     * "12:ABC@SMART:233:DELAYED_TOP:delayed".
     */
    private static String keyOf(MdRequest request) {
        return request.getConid() + ":" + request.getSymbol() + "@" + request.getExchange() + ":" + request.getTickType() + ":"
                + request.getMarketDataType() + (request.isDelayed() ? ":delayed" : "");
    }

    /** c is '1' for a subscription, which is counted, and '3' for a snapshot, which ends by itself. */
    public synchronized void track(MdRequest request, char c) {
        if (c != '1')
            return;
        String key = keyOf(request);
        Integer count = (Integer) counts.get(key);
        // The first track of a key counts 1, and each further one adds 1.
        counts.put(key, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
    }

    /** True when this was the last subscription of the request's kind, which may now be cancelled. */
    public synchronized boolean release(MdRequest request) {
        String key = keyOf(request);
        Integer count = (Integer) counts.get(key);
        // Releasing an untracked request, such as a snapshot, returns false, so it never cancels.
        if (count == null)
            return false;
        // For example, a count of 2 becomes 1 and returns false, while a count of 1 is removed and
        // returns true.
        if (count.intValue() > 1) {
            counts.put(key, Integer.valueOf(count.intValue() - 1));
            return false;
        }
        counts.remove(key);
        return true;
    }

    public synchronized int getCount(MdRequest request) {
        Integer count = (Integer) counts.get(keyOf(request));
        return count == null ? 0 : count.intValue();
    }

    /**
     * After a clear, every release returns false until the request is tracked again.
     */
    public synchronized void clear() {
        counts.clear();
    }
}
