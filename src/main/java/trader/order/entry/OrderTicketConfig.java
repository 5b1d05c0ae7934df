package trader.order.entry;

import jclient.ClientContext;

import jxmlable.DontObfuscate;

/** Settings of the order ticket, kept in the trader settings file */
public class OrderTicketConfig implements DontObfuscate {
    /**
     * Transient, so it is not saved with the settings; null until initialize is called.
     */
    private transient ClientContext context;

    /** Binds the loaded settings to the session's client context */
    public void initialize(ClientContext clientContext) {
        context = clientContext;
    }

    public ClientContext getContext() {
        return context;
    }

    /** the size of a new order row unless the order says another; the order entry's options page sets it */
    private int m_defaultSize = 100;

    public int getDefaultSize() {
        return m_defaultSize;
    }

    public void setDefaultSize(int size) {
        // No range check: zero or negative sizes are stored as given.
        m_defaultSize = size;
    }
}
