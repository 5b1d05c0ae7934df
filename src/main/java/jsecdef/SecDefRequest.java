package jsecdef;

import jclient.ClientContext;

/**
 * A wait for the definition of one contract: completed once, when the definition comes, and its
 * listener is then given it.
 */
public class SecDefRequest {
    private final int m_conid;
    private final SecDefListener m_listener;
    private boolean m_completed;

    public SecDefRequest(int conid, SecDefListener listener) {
        m_conid = conid;
        m_listener = listener;
    }

    public int conid() {
        return m_conid;
    }

    public synchronized boolean isCompleted() {
        return m_completed;
    }

    /**
     * Only the first call delivers. The flag is set under the lock, but the listener is called
     * outside it, so a slow listener holds no lock.
     */
    public void complete(SecDef def) {
        synchronized (this) {
            if (m_completed) {
                return;
            }
            m_completed = true;
        }
        SecDefList defs = new SecDefList();
        defs.add(def);
        // The response's message is the symbol of def.
        m_listener.process(new SecDefResponse(def.getSymbol(), defs), ClientContext.getInstance(), null);
    }
}
