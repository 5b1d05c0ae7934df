package portfolio.core;

import java.awt.Component;

import jclient.ClientContext;

/**
 * Loads the Risk Navigator's window for a session; the component it was asked from hears when the
 * window is ready. Stopping the load forgets the session, so the frame is then not opened.
 */
public class IaFrameLoader {
    private final Component messageTarget;
    private ClientContext client;

    public IaFrameLoader(Component messageTarget) {
        this.messageTarget = messageTarget;
    }

    /**
     * A second start replaces the session given before.
     */
    public synchronized void start(ClientContext client) {
        this.client = client;
    }

    public synchronized void interrupt() {
        // A stopped load stays stopped until start is called again.
        client = null;
    }

    public Component getMessageTarget() {
        return messageTarget;
    }

    /**
     * Read under the loader's lock, so it sees the latest start or interrupt made from any thread.
     */
    static ClientContext getClient(IaFrameLoader loader) {
        synchronized (loader) {
            return loader.client;
        }
    }
}
