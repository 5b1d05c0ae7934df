package calrelor;

import java.util.Arrays;

import jclient.ClientContext;

import jutils.Log;

/**
 * The gateway's shared parts: its settings (the gateway.properties file in the settings directory),
 * the login context made from them, and the API server it runs for the API login. The remote host
 * and port are the program's login.host and login.port when those are set, as the desktop program's
 * own login uses them.
 */
public class GatewayAdapter {
    private static GatewayLoginContext loginContext;
    private static GatewaySettings settings;

    /**
     * Synchronized so the file is loaded only once, even when several threads ask first.
     */
    static synchronized GatewaySettings settings() {
        if (settings == null) {
            settings = new GatewaySettings("gateway.properties", "Trading Gateway", false);
            settings.load();
        }
        return settings;
    }

    public static synchronized GatewayLoginContext loginContext() {
        if (loginContext == null) {
            GatewaySettings s = settings();
            loginContext = new GatewayLoginContext();
            LoginInfo orderRouting = loginContext.orderRoutingLoginInfo();
            // The system properties take priority over the gateway settings. Integer.getInteger
            // falls back to the setting when login.port is unset or not an integer.
            orderRouting.setEndpoint(System.getProperty("login.host", s.getProperty(GatewaySettings.REMOTE_HOST_ORDER_ROUTING)),
                    Integer.getInteger("login.port", s.getInt(GatewaySettings.REMOTE_PORT_ORDER_ROUTING)));
            // The local port the gateway listens on is kept apart from the remote endpoint's port.
            orderRouting.setPort(s.getInt(GatewaySettings.LOCAL_SERVER_PORT));
            LoginInfo api = loginContext.apiLoginInfo();
            api.setEndpoint(System.getProperty("login.host", s.getProperty(GatewaySettings.REMOTE_HOST_API)),
                    Integer.getInteger("login.port", s.getInt(GatewaySettings.REMOTE_PORT_API)));
            api.setPort(s.getInt(GatewaySettings.LOCAL_API_PORT));
        }
        return loginContext;
    }

    /** whether the address is one of the TrustedIPs setting (a comma separated list) */
    public static boolean isTrusted(String address) {
        String trusted = settings().getProperty(GatewaySettings.TRUSTED_IPS, GatewaySettings.LOCALHOST);
        return Arrays.stream(trusted.split(",")).map(String::trim).anyMatch(address::equals);
    }

    /**
     * Makes the gateway's client for the API login, starts its API server for the clients of the
     * host and logs it on as the API login; false when the API server already runs.
     */
    public static boolean startApiServer(String host) {
        // A nonzero port means the API server already runs.
        if (ClientContext.getInstance().getApiServer().getPort() != 0) {
            return false;
        }
        LoginInfo api = loginContext().apiLoginInfo();
        AdapterClient client = new AdapterFactory().create(api.account().userName());
        Log.info("Starting the API server for " + host);
        // The server is started before logon so it is ready for API clients once the login
        // completes.
        client.getApiServer().start();
        client.logon(api.connectionSettings().host(), api.connectionSettings().port(), api.account().userName());
        return true;
    }

    /** whether the gateway's session may trade, as the server's permissions say */
    static class TradingControls {
        /**
         * Volatile so a change made on one thread is seen by readers on others.
         */
        private volatile boolean tradingAllowed;

        void setTradingAllowed(boolean allowed) {
            tradingAllowed = allowed;
            Log.info("Gateway: trading " + (allowed ? "allowed" : "not allowed"));
        }

        boolean isTradingAllowed() {
            return tradingAllowed;
        }
    }

    private static final TradingControls tradingControls = new TradingControls();

    static TradingControls tradingControls() {
        return tradingControls;
    }
}
