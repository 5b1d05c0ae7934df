/*
 * Singleton that gathers the process's proxy settings into CustomProxySelector. Class
 * initialization first builds INSTANCE, whose constructor registers SOCKS, HTTP and HTTPS proxies
 * from the standard system properties, and then turns on system proxies and installs the custom
 * selector as the default. Later callers can set or clear the HTTP and HTTPS entries together, or
 * run detectProxy to record an HTTP proxy from the default selector in proxyHost and proxyPort.
 */
package obtator.jclient;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Iterator;

import obtator.jutils.AppState;
import obtator.jutils.CustomProxySelector;
import obtator.jutils.Diagnostics;

public class ProxyConfig {
    private static final ProxyConfig INSTANCE = new ProxyConfig();
    /**
     * Stay null and 0 until detectProxy finds an HTTP proxy; setHttpProxy and clearHttpProxy leave
     * them unchanged.
     */
    private String proxyHost;
    private int proxyPort;

    static {
        // Runs after INSTANCE is created, because static initializers run in text order, so the
        // property-based entries are already in the selector when it becomes the default.
        System.setProperty("java.net.useSystemProxies", "true");
        ProxySelector.setDefault(CustomProxySelector.getInstance());
        logProxy("PROXY Installed custom selector");
    }

    public String getProxyHost() {
        return this.proxyHost;
    }

    public int getProxyPort() {
        return this.proxyPort;
    }

    private ProxyConfig() {
        // INSTANCE is still null during its own initialization, so only a later construction
        // reaches this error.
        if (INSTANCE != null) {
            throw new AssertionError();
        }
        configureSocks();
        configureHttpProxy();
    }

    public static ProxyConfig getInstance() {
        return INSTANCE;
    }

    // Remembers the first HTTP proxy the system selector reports
    public void detectProxy() {
        boolean guard = MainWindow.guard;
        try {
            Iterator<Proxy> it = CustomProxySelector.DEFAULT_SELECTOR.select(new URI("http://www.tradingdesk.example")).iterator();
            while (it.hasNext()) {
                Proxy next = it.next();
                if (guard) {
                    return;
                }
                // Entries of other types, such as direct or SOCKS, are skipped; if none is HTTP,
                // the fields keep their earlier values.
                if (next.type() != Proxy.Type.HTTP) {
                    continue;
                }
                InetSocketAddress inetSocketAddress = (InetSocketAddress) next.address();
                this.proxyHost = inetSocketAddress.getHostName();
                this.proxyPort = inetSocketAddress.getPort();
                logProxy(new StringBuilder().append("PROXY Lookup found ").append(this.proxyHost).append(":").append(this.proxyPort).toString());
                return;
            }
        } catch (Exception e) {
            Diagnostics.logException(e);
        }
    }

    private void configureSocks() {
        applyProxy(System.getProperty("socksProxyHost"), System.getProperty("socksProxyPort"), "socket", Proxy.Type.SOCKS);
    }

    private void configureHttpProxy() {
        String httpHost = System.getProperty("http.proxyHost");
        String httpPort = System.getProperty("http.proxyPort");
        applyProxy(httpHost, httpPort, "http", Proxy.Type.HTTP);
        // HTTPS falls back to the http.* values when the https.* pair is missing or invalid; for
        // example, with only http.proxyHost=h and http.proxyPort=8080 set, both schemes use
        // h:8080.
        if (!applyProxy(System.getProperty("https.proxyHost"), System.getProperty("https.proxyPort"), "https", Proxy.Type.HTTP)) {
            applyProxy(httpHost, httpPort, "https", Proxy.Type.HTTP);
        }
    }

    public void setHttpProxy(String host, int port) {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
        CustomProxySelector.getInstance().setProxy("http", proxy);
        CustomProxySelector.getInstance().setProxy("https", proxy);
        logProxy("PROXY Set HTTP proxy " + host + ":" + port);
    }

    public void clearHttpProxy(String reason) {
        CustomProxySelector.getInstance().clearProxy("http");
        CustomProxySelector.getInstance().clearProxy("https");
        logProxy("PROXY Cleared HTTP proxy: " + reason);
    }

    public boolean isValidProxy(String host, int port) {
        // Requires host text and a port that AppState.isValidPort accepts and that is also above
        // zero, so port 0 is rejected.
        return AppState.hasText(host) && !AppState.isEqual("", host) && AppState.isValidPort(port) && port > 0;
    }

    private static void logProxy(String message) {
        Diagnostics.logInfo(message);
    }

    private boolean applyProxy(String host, String portText, String scheme, Proxy.Type type) {
        // Returns true only when a proxy was registered; a missing port, a non-numeric port such
        // as "80a", or an invalid host or port leaves the selector untouched and returns false.
        if (AppState.hasText(portText)) {
            try {
                int port = Integer.parseInt(portText);
                if (!isValidProxy(host, port)) {
                    return false;
                }
                InetSocketAddress inetSocketAddress = new InetSocketAddress(host, port);
                CustomProxySelector.getInstance().setProxy(scheme, new Proxy(type, inetSocketAddress));
                logProxy("PROXY Set " + type + " proxy (" + scheme + ") " + host + ":" + port);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }
}
