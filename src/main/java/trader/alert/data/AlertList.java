package trader.alert.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of alerts; the session's alert store is one.
 */
public class AlertList {
    private final List<ChainNode> nodes = new ArrayList<ChainNode>();

    public synchronized void add(ChainNode node) {
        nodes.add(node);
    }

    public synchronized boolean remove(ChainNode node) {
        return nodes.remove(node);
    }

    public synchronized int size() {
        return nodes.size();
    }

    public synchronized Iterator<ChainNode> iterator() {
        return new ArrayList<ChainNode>(nodes).iterator();
    }

    /** The alerts the filter matches, in store order. */
    public synchronized AlertList find(AlertFilter filter) {
        AlertList found = new AlertList();
        for (ChainNode node : nodes)
            if (filter.matches(node))
                found.add(node);
        return found;
    }
}
