package feature.algotrader;

import jclient.ClientContext;

/**
 * Settings of the algo trader window; bound to the client context while the settings are in use.
 */
public class AlgoConfig {
    /**
     * Transient: after deserialization it stays null until initialize runs again.
     */
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
