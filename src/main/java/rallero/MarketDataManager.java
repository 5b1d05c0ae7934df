package rallero;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import jfix.FixMessage;

/**
 * The session's market data: the listeners holding a subscription, and the handlers of the user
 * messages (35=U) of the kinds they read, such as the market scanner's parameters and results.
 */
public class MarketDataManager {
    /** A reader of one kind of user message */
    public interface Handler {
        /** reads the message and returns true when it is of this handler's kind */
        boolean onMessage(FixMessage message);
    }

    /**
     * The copy-on-write collections let handlers and listeners be added while another thread
     * iterates. Each iteration sees a snapshot.
     */
    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();
    /**
     * This is a set, so a listener subscribed twice is held once and removed by one unsubscribe.
     */
    private final Set<MarketDataListener> listeners = new CopyOnWriteArraySet<MarketDataListener>();

    private final feature.subscription.DeepSlotManager deepSlots = new feature.subscription.DeepSlotManager();

    /** the depth lines the windows showing a book hold */
    public feature.subscription.DeepSlotManager getDeepSlotManager() {
        return deepSlots;
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    /** hands the message to the first handler of its kind; false when none reads it */
    public boolean dispatch(FixMessage message) {
        // Handlers are asked in the order they were added. The first that returns true ends the
        // search, so later handlers never see that message.
        for (Handler handler : handlers) {
            if (handler.onMessage(message)) {
                return true;
            }
        }
        return false;
    }

    public void subscribe(MarketDataListener listener) {
        listeners.add(listener);
    }

    public void unsubscribe(MarketDataListener listener) {
        listeners.remove(listener);
    }
}
