package rallero;

/**
 * Whether a connection is still in use; once closed it stays closed.
 */
public class ConnectionState {
    private volatile boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
