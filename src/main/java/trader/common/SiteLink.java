package trader.common;

/**
 * Pages and folders of the broker's web site. The site's address is a setting (system property
 * "site.url", ending with a slash), so a run points it at this machine.
 */
public class SiteLink {
    public static final SiteLink POPUP_IMAGES = new SiteLink("demo/popups/");
    public static final SiteLink CLOSE_PAGE = new SiteLink("demo/close.html");
    public static final SiteLink OPEN_ACCOUNT = new SiteLink("open_account.html");
    public static final SiteLink PORTFOLIO_MARGIN = new SiteLink("portfolio_margin.html");

    private final String path;

    /**
     * Private, so only the constants exist.
     */
    private SiteLink(String path) {
        this.path = path;
    }

    public String url() {
        return System.getProperty("site.url", "http://localhost/") + path;
    }
}
