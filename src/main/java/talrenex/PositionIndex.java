package talrenex;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The executions' index of positions: the entries of each account and contract.
 */
public class PositionIndex {
    private final Map<PositionKey, ArrayList> entries = new ConcurrentHashMap<PositionKey, ArrayList>();

    /** Forgets every entry, as at the start of the session. */
    public void reset() {
        entries.clear();
    }

    public PositionIndex getIndex() {
        return this;
    }

    /** the entries of the key, a list the caller may change; an empty one at first */
    public ArrayList getEntries(PositionKey key) {
        // computeIfAbsent makes one list per key even with concurrent callers. The list itself is
        // a plain ArrayList, so callers sharing it must lock it themselves.
        return entries.computeIfAbsent(key, k -> new ArrayList());
    }
}
