package jsecdef;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The security definitions the session was given, by definition id.
 */
public class SecDefCache {
    private final Map<Integer, SecDef> defs = new ConcurrentHashMap<Integer, SecDef>();

    public void put(SecDef def) {
        // A second definition with the same id replaces the first; puts and gets may come from any
        // thread.
        defs.put(Integer.valueOf(def.getDefId()), def);
    }

    /** the definition of the id, null when none came */
    public SecDef get(int defId) {
        return defs.get(Integer.valueOf(defId));
    }
}
