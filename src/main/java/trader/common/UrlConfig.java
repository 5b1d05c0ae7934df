package trader.common;

/**
 * The addresses of the broker's web servers. DEFAULT is the web site, whose address is the setting
 * (system property) "site.url", ending with a slash, so a run points it at this machine.
 */
public class UrlConfig {
    /**
     * The property is read on every getServer call, so a change is seen by the next call.
     */
    public static final UrlConfig DEFAULT = new UrlConfig("site.url");

    private final String property;

    private UrlConfig(String property) {
        this.property = property;
    }

    public Server getServer() {
        // Without the property, the local machine's root is used, which keeps the trailing slash.
        return new Server(System.getProperty(property, "http://localhost/"));
    }

    /** a server, by the address its pages and files are found under */
    public static class Server {
        private final String baseUrl;

        Server(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }
    }
}
