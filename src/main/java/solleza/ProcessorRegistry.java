package solleza;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The query processors by the name (series id) their queries' request ids carry.
 */
public class ProcessorRegistry {
    private final Map processors = new ConcurrentHashMap();

    public void register(String name, QueryProcessor processor) {
        // A processor registered under an existing name replaces the earlier one.
        processors.put(name, processor);
    }

    public void unregister(String name) {
        processors.remove(name);
    }

    /** null when no processor of that name is registered */
    public QueryProcessor find(String name) {
        return (QueryProcessor) processors.get(name);
    }

    /**
     * A live view of the map's keys, not a copy. Removing a key from it unregisters that
     * processor.
     */
    public Collection keys() {
        return processors.keySet();
    }
}
