package ia.var;

/**
 * What the risk tools keep for one connection.
 */
public class SessionData {
    /**
     * Kept as given, of any type; null is not refused.
     */
    private final Object connection;

    public SessionData(Object connection) {
        this.connection = connection;
    }

    public Object getConnection() {
        return connection;
    }
}
