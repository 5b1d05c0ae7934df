package trader.order;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jclient.Cell;

import ixnorel.CodeMsgPair;

import jutils.Log;

/**
 * The messages the server or the program gave about an order (a reject's reason, a warning), kept
 * with the order while it lives.
 */
public final class OrderMessages {
    /**
     * Weak keys: an order's messages go once the order is unreachable elsewhere. Keys match by the
     * cell's equals and hashCode.
     */
    private static final Map<Cell, List<CodeMsgPair>> MESSAGES = new WeakHashMap<Cell, List<CodeMsgPair>>();

    private OrderMessages() {
    }

    /**
     * WeakHashMap is not thread-safe, so every access holds the class lock.
     */
    public static synchronized void attach(Cell order, CodeMsgPair message) {
        Log.info("Order message for " + order + ": " + message.getCode() + " " + message.getDisplayMsg());
        List<CodeMsgPair> messages = MESSAGES.get(order);
        if (messages == null) {
            messages = new ArrayList<CodeMsgPair>();
            MESSAGES.put(order, messages);
        }
        messages.add(message);
    }

    public static synchronized List<CodeMsgPair> of(Cell order) {
        List<CodeMsgPair> messages = MESSAGES.get(order);
        // A copy, so callers may change it without touching the kept list; empty for an order with
        // no messages.
        return messages == null ? new ArrayList<CodeMsgPair>() : new ArrayList<CodeMsgPair>(messages);
    }
}
