package feature.yieldoptimizer;

import jclient.ClientContext;

/**
 * Settings of the yield optimizer; bound to the client context while the settings are in use.
 */
public class OptimizerConfig {
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
