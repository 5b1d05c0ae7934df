package feature.fx;

import jclient.ClientContext;

/**
 * Settings of the FX trader; bound to the client context while the settings are in use.
 */
public class FxConfig {
    /**
     * Transient, so a deserialized copy holds no context until initialize runs.
     */
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        m_context = null;
    }
}
