package feature.configure.data_holders.layout;

import jclient.ClientContext;

/**
 * The column layouts of the market scanners, bound to the client context of the session.
 */
public class ScannerLayoutConfig {
    /**
     * Transient: left out by Java serialization, so a read-back config has no context until
     * setContext is called.
     */
    private transient ClientContext m_context;

    public ClientContext getContext() {
        return m_context;
    }

    public void setContext(ClientContext context) {
        m_context = context;
    }
}
