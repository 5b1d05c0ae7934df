package obtator.trader.common.url;

import trader.common.UrlConfig;

/**
 * Makes the addresses of the web site's pages from their paths.
 */
public class UrlFactory {
    private static final UrlFactory INSTANCE = new UrlFactory();

    public static UrlFactory instance() {
        return INSTANCE;
    }

    /** the page's address on the web site; "/a.pl" is the site's "a.pl" */
    public String buildUrl(String path) {
        // One leading slash is dropped, so "/a.pl" and "a.pl" give the same address.
        return UrlConfig.DEFAULT.getServer().getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }
}
