package feature.optionhedger.write;

import jclient.ClientContext;

/**
 * Settings of the write options tool; bound to the client context while the settings are in use.
 */
public class WriteOptionsConfig {
    /**
     * transient, so the context is left out when the settings are serialized.
     */
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
