package solleza;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data clients by name; the responses of the historical data server go to the client that
 * their request id names.
 */
public class ClientRegistry {
    /**
     * Names and clients must not be null, as ConcurrentHashMap rejects both. A second register
     * under the same name replaces the first client.
     */
    private final Map clients = new ConcurrentHashMap();

    public void register(String name, DataClient client) {
        clients.put(name, client);
    }

    public void unregister(String name) {
        clients.remove(name);
    }

    /** null when no client of that name is registered */
    public DataClient get(String name) {
        return (DataClient) clients.get(name);
    }
}
