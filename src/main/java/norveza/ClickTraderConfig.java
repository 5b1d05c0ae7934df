package norveza;

import jclient.ClientContext;

/**
 * Settings of the click trader window, kept with the trader settings.
 */
public class ClickTraderConfig {
    private transient ClientContext context;

    /** Binds the settings to the running client. */
    public void initialize(ClientContext context) {
        this.context = context;
    }

    /** Unbinds the settings when the client shuts down. */
    public void release() {
        context = null;
    }

    public ClientContext getContext() {
        return context;
    }
}
