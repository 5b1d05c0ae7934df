package trader.alert.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of alerts; the session's alert store is one.
 */
public class AlertList {
    private final List<AlertDefinition> nodes = new ArrayList<AlertDefinition>();

    public synchronized void add(AlertDefinition node) {
        nodes.add(node);
    }

    public synchronized boolean remove(AlertDefinition node) {
        return nodes.remove(node);
    }

    public synchronized int size() {
        return nodes.size();
    }

    public synchronized Iterator<AlertDefinition> iterator() {
        // Iterates over a snapshot, so ClientService.checkAlerts can remove alerts during the loop
        // without a ConcurrentModificationException.
        return new ArrayList<AlertDefinition>(nodes).iterator();
    }

    /** The alerts the filter matches, in store order. */
    public synchronized AlertList find(AlertFilter filter) {
        // The result holds the same alert objects, not copies.
        AlertList found = new AlertList();
        for (AlertDefinition node : nodes)
            if (filter.matches(node))
                found.add(node);
        return found;
    }
}
