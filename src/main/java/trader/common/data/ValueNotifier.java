/*
 * Keeps a list of account value listeners for each key and calls the listeners of a key when its
 * value changes. A listener added twice is called twice, and unsubscribing removes one entry,
 * dropping the key once its list is empty.
 */
package trader.common.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trader.cm.AccountValueListener;

/**
 * Tells the nodes subscribed to a value key when that value changes.
 */
public class ValueNotifier {
    private final Map<String, List<AccountValueListener>> nodes = new HashMap<>();

    public synchronized void subscribe(String key, AccountValueListener node) {
        nodes.computeIfAbsent(key, k -> new ArrayList<>()).add(node);
    }

    public synchronized void unsubscribe(String key, AccountValueListener node) {
        List<AccountValueListener> list = nodes.get(key);
        if (list != null && list.remove(node) && list.isEmpty())
            nodes.remove(key);
    }

    public void notifyChanged(String key) {
        List<AccountValueListener> list;
        // The list is copied under the lock and the listeners are called outside it, so a listener
        // may subscribe or unsubscribe while it is being notified.
        synchronized (this) {
            list = nodes.containsKey(key) ? new ArrayList<>(nodes.get(key)) : null;
        }
        if (list != null)
            for (AccountValueListener node : list)
                node.valueChanged(key);
    }
}
