package feature.slb;

import jclient.ClientContext;

/**
 * Settings of the securities lending window; bound to the client context while the settings are in use.
 */
public class SlbConfig {
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        m_context = null;
    }
}
