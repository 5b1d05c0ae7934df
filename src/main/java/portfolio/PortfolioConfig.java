package portfolio;

import java.io.Serializable;

import jclient.ClientContext;

/**
 * Settings of the portfolio window, kept with the trader settings.
 */
public class PortfolioConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private transient ClientContext context;
    /** A portfolio page keeps its orders on an order page of its own */
    private boolean m_orderPageEnabled;

    public boolean isOrderPageEnabled() {
        return m_orderPageEnabled;
    }

    public void setOrderPageEnabled(boolean enabled) {
        m_orderPageEnabled = enabled;
    }

    public ClientContext getContext() {
        return context;
    }

    /** Called once the settings are loaded, with the session they belong to */
    public void initialize(ClientContext context) {
        this.context = context;
    }
}
