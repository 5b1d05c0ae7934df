package scanner;

import jclient.ClientContext;

/**
 * Settings of the market scanner; bound to the client context while the settings are in use.
 */
public class ScannerConfig {
    /**
     * transient, so the context is not serialized with the settings; null outside initialize and
     * release.
     */
    private transient ClientContext m_context;

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        m_context = null;
    }
}
