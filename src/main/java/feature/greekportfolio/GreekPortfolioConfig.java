package feature.greekportfolio;

import jclient.ClientContext;

/**
 * Settings of the greek portfolio scanner; bound to the client context while the settings are in use.
 */
public class GreekPortfolioConfig {
    /**
     * Transient, so a deserialized copy has no context until initialize runs again.
     */
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
