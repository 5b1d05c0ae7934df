package trader.common.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells the listeners subscribed to a value key when that value changes.
 */
public class ValueNotifier {

    public interface Listener {
        void valueChanged(String key);
    }

    private final Map<String, List<Listener>> listeners = new HashMap<>();

    public synchronized void subscribe(String key, Listener listener) {
        listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(listener);
    }

    public synchronized void unsubscribe(String key, Listener listener) {
        List<Listener> list = listeners.get(key);
        if (list != null && list.remove(listener) && list.isEmpty())
            listeners.remove(key);
    }

    public void notifyChanged(String key) {
        List<Listener> list;
        synchronized (this) {
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : null;
        }
        if (list != null)
            for (Listener listener : list)
                listener.valueChanged(key);
    }
}
