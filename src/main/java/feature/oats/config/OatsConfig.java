package feature.oats.config;

import jclient.ClientContext;

/**
 * Settings of the OATS reporting; bound to the client context while the settings are in use.
 */
public class OatsConfig {
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
