package feature.integratedticket.config;

import jclient.ClientContext;

/**
 * Settings of the integrated order ticket; bound to the client context while the settings are in use.
 */
public class IntegratedTicketConfig {
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        m_context = null;
    }
}
