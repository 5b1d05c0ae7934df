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
            orderRouting.setEndpoint(System.getProperty("login.host", s.getProperty(GatewaySettings.REMOTE_HOST_ORDER_ROUTING)),
                    Integer.getInteger("login.port", s.getInt(GatewaySettings.REMOTE_PORT_ORDER_ROUTING)));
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

    /** Starts the program's API server for the clients of the host; false when it already runs. */
    public static boolean startApiServer(String host) {
        ixnorel.ApiServer server = ClientContext.getInstance().getApiServer();
        if (server.getPort() != 0) {
            return false;
        }
        Log.info("Starting the API server for " + host);
        server.start();
        return true;
    }
}
