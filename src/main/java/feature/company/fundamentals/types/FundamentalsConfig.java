package feature.company.fundamentals.types;

import jclient.ClientContext;

/**
 * Settings of the fundamentals window; bound to the client context while the settings are in use.
 */
public class FundamentalsConfig {
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        m_context = null;
    }
}
