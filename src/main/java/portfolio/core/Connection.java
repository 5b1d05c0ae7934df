package portfolio.core;

import jclient.ClientContext;

/**
 * The risk tools' use of the client's connection; interrupted when they disconnect.
 */
class Connection {
    private final ClientContext client;
    /**
     * volatile, so an interrupt set on one thread is seen by isInterrupted on others.
     */
    private volatile boolean interrupted;

    Connection(ClientContext client) {
        this.client = client;
    }

    ClientContext getClient() {
        return client;
    }

    void interrupt() {
        // Never cleared: once interrupted, this connection stays interrupted.
        interrupted = true;
    }

    boolean isInterrupted() {
        return interrupted;
    }
}
