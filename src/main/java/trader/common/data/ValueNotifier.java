package trader.common.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trader.cm.UnderlyingNode;

/**
 * Tells the nodes subscribed to a value key when that value changes.
 */
public class ValueNotifier {
    private final Map<String, List<UnderlyingNode>> nodes = new HashMap<>();

    public synchronized void subscribe(String key, UnderlyingNode node) {
        nodes.computeIfAbsent(key, k -> new ArrayList<>()).add(node);
    }

    public synchronized void unsubscribe(String key, UnderlyingNode node) {
        List<UnderlyingNode> list = nodes.get(key);
        // A key left with no nodes is removed, so the map holds no empty lists.
        if (list != null && list.remove(node) && list.isEmpty())
            nodes.remove(key);
    }

    public void notifyChanged(String key) {
        List<UnderlyingNode> list;
        synchronized (this) {
            // The nodes are copied under the lock and called outside it. A node may then subscribe
            // or unsubscribe from inside valueChanged without changing this loop or holding the
            // lock.
            list = nodes.containsKey(key) ? new ArrayList<>(nodes.get(key)) : null;
        }
        if (list != null)
            for (UnderlyingNode node : list)
                node.valueChanged(key);
    }
}
