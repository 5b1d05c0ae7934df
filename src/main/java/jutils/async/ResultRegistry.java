package jutils.async;

import java.util.HashMap;
import java.util.Map;

/**
 * The sinks that asynchronous jobs hand their outcome to, by the name the job looks them up by.
 */
public class ResultRegistry {
    private final Map sinks = new HashMap();

    public synchronized void register(String name, ResultSink sink) {
        // Registering a name again replaces the earlier sink; looking up an unknown name gives
        // null.
        sinks.put(name, sink);
    }

    public synchronized ResultSink lookup(String name) {
        return (ResultSink) sinks.get(name);
    }
}
