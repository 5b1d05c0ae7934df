package feature.spread;

import jclient.ClientContext;

/**
 * Settings of the spread trader; bound to the client context while the settings are in use.
 */
public class SpreadConfig {
    /**
     * Transient, so Java serialization leaves the context out; initialize binds it again after the
     * settings are read back.
     */
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }
}
