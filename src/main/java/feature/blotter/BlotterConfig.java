package feature.blotter;

import jclient.ClientContext;

/**
 * Settings of the blotter; bound to the client context while the settings are in use.
 */
public class BlotterConfig {
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        // Drops the context; initialize binds it again.
        m_context = null;
    }
}
