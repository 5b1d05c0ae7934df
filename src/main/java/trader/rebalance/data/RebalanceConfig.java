package trader.rebalance.data;

import jclient.ClientContext;

import jxmlable.DontObfuscate;

/** Settings of the rebalance window, kept in the trader settings file */
public class RebalanceConfig implements DontObfuscate {
    private transient ClientContext context;

    /** Binds the loaded settings to the session's client context */
    public void initialize(ClientContext clientContext) {
        context = clientContext;
    }

    public ClientContext getContext() {
        return context;
    }
}
