package ixnorel;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests of a kind that are running for the API clients, counted to hold them to a limit.
 */
public class OpenRequests {
    /**
     * A concurrent set, so threads may add and remove at once; a request added twice is counted
     * once.
     */
    private final Set<Object> requests = ConcurrentHashMap.newKeySet();

    public void add(Object request) {
        requests.add(request);
    }

    public void remove(Object request) {
        requests.remove(request);
    }

    public int count() {
        return requests.size();
    }
}
