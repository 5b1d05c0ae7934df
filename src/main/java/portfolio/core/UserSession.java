package portfolio.core;

/**
 * The user's session of the risk tools, from connect to its close.
 */
class UserSession {
    private final long openedAt = System.currentTimeMillis();
    /**
     * This is volatile so a close on one thread is seen by isClosed on other threads.
     */
    private volatile boolean closed;

    long getOpenedAt() {
        return openedAt;
    }

    void close() {
        closed = true;
    }

    boolean isClosed() {
        return closed;
    }
}
