package solleza.update;

import java.util.HashMap;
import java.util.Map;

import jfix.FixRequest;

import jclient.ClientContext;

/**
 * The session's live five-second bar feed. After a live chart query the server sends the bars of
 * its ticker id as user messages (35=U, 6040=97): ticker id 6120, the bar's start in seconds 6121
 * and the packed bar (FiveSecBarRouter's bit layout) in hex in 6122. No line of the program gives
 * this wire form; it is the simplest one its reader (FiveSecBarRouter.processData: ticker id, start
 * time, bytes) implies. A cancel of the last listener of a ticker id tells the server to stop it
 * (6040=97, 6120, 6036=0, as market data subscriptions are cancelled).
 */
public class BarSubscriptions {
    public static final int SUB_TYPE = 97;
    private final Map<Integer, FiveSecBarRouterFactory> listeners = new HashMap<>();

    public synchronized void add(int tickerId, FiveSecBarRouterFactory listener) {
        // One listener per ticker id: adding again replaces the earlier one.
        listeners.put(tickerId, listener);
    }

    public void cancel(final int tickerId, FiveSecBarRouterFactory listener) {
        synchronized (this) {
            // Only the registered listener can cancel; a cancel from any other listener sends
            // nothing.
            if (listeners.get(tickerId) != listener) {
                return;
            }
            listeners.remove(tickerId);
        }
        // Sent after the lock is released, so the lock is not held while sending.
        ClientContext.getInstance().send(new FixRequest() {
            public void encode(StringBuffer sb) {
                appendInt(sb, 6040, SUB_TYPE);
                appendInt(sb, 6120, tickerId);
                appendInt(sb, 6036, 0);
            }
        });
    }

    /** Hands a bar message (6040=97) to the listener of its ticker id; false for any other message */
    public boolean read(Map<Integer, String> fields) {
        // Other sub types and bars without a ticker id are left for other readers.
        if (!String.valueOf(SUB_TYPE).equals(fields.get(6040)) || fields.get(6120) == null) {
            return false;
        }
        FiveSecBarRouterFactory listener;
        synchronized (this) {
            // A ticker id that is not a number throws NumberFormatException.
            listener = listeners.get(Integer.valueOf(fields.get(6120)));
        }
        String hex = fields.get(6122);
        if (listener != null && hex != null) {
            // Two hex digits per byte, and an odd last digit is dropped: "0aff" gives {10, -1}.
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            // Seconds become milliseconds: 6121=1000 gives 1000000.
            listener.onBar(Integer.parseInt(fields.get(6120)), Long.parseLong(fields.get(6121)) * 1000, data);
        }
        // True even when no listener takes the bar, since the message still belongs to this feed.
        return true;
    }
}
