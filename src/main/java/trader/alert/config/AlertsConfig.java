package trader.alert.config;

import jclient.ClientContext;

import jxmlable.DontObfuscate;

/** Settings of the alert windows, kept in the trader settings file */
public class AlertsConfig implements DontObfuscate {
    /**
     * Transient, so the context is not stored with the settings; it is null until initialize runs.
     */
    private transient ClientContext context;

    /** Binds the loaded settings to the session's client context */
    public void initialize(ClientContext clientContext) {
        context = clientContext;
    }

    public ClientContext getContext() {
        return context;
    }

    /** Drops the context at logout; initialize binds the settings again. */
    public void release() {
        // After this, getContext returns null until initialize runs again.
        context = null;
    }

    /** the layout of the alerts' table */
    private final jcolumn.Layout layout = new jcolumn.Layout("Alerts");

    public jcolumn.Layout getLayout() {
        // Made with the settings under the name "Alerts"; this always returns that same instance.
        return layout;
    }
}
