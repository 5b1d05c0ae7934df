package rallero;

/**
 * Whether a connection is still in use; once closed it stays closed.
 */
public class ConnectionState {
    /**
     * Volatile so a close on one thread is seen on every other; nothing sets it back.
     */
    private volatile boolean closed;
    private volatile obtator.jconnection.ConnectionDetails details;

    public boolean isClosed() {
        return closed;
    }

    /** What the connection held while it was up; null before it came up. */
    public obtator.jconnection.ConnectionDetails getDetails() {
        return details;
    }

    public void setDetails(obtator.jconnection.ConnectionDetails details) {
        // May be set at any time, also after close.
        this.details = details;
    }

    public void close() {
        closed = true;
    }
}
