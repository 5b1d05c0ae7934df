package obtator.trader.common.url;

/** Which servers the client's web services go to; the system property "url.devServer" picks the development ones. */
public class UrlSettings {
    private static final UrlSettings INSTANCE = new UrlSettings();

    private final Config config = new Config();

    public static UrlSettings instance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public boolean useDevServer() {
            // True only when the property is "true" in any case; read on each call.
            return Boolean.getBoolean("url.devServer");
        }
    }
}
