package jclient;

/**
 * Settings of the trader window; bound to the client context while the settings are in use.
 */
public class TraderWindowConfig {
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        m_context = null;
    }
}
