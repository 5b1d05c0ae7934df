package feature.ssoserver;

import jclient.ClientContext;

/**
 * The pages of the broker's account management site that the program opens by single sign-on,
 * each named by its action. The site is a sign-in service, not rebuilt here: its address is the
 * setting "sso.url" (default the "site.url" page "sso"), so a run points it at this machine.
 */
public enum SsoAction {
    /** the market data subscription page */
    SUBSCRIBE_MAIN("SubscribeMain"),
    /** the feature usage statistics server, to which the risk tools report the features used */
    FEATURE_STAT("FeatureStat");

    private final String action;

    SsoAction(String action) {
        this.action = action;
    }

    /** the action's name, as the site's links carry it */
    public String action() {
        return action;
    }

    /** the address of the action's page */
    public String url() {
        return System.getProperty("sso.url", System.getProperty("site.url", "http://localhost/") + "sso")
                + "?action=" + action;
    }

    /** opens the action's page in the browser */
    public void viewUrl() {
        ClientContext.getInstance().openUrl(url());
    }

    /** the parameters naming the services of the page, in their order: "&services=A,B" */
    public static String createServiceParameters(java.util.Collection services) {
        // The TreeSet sorts the names and drops duplicates, so B, A, A gives "&services=A,B"; an
        // empty collection adds nothing. Every element must be a String.
        return services.isEmpty() ? "" : "&services=" + String.join(",", new java.util.TreeSet<String>(services));
    }

    /** opens the action's page with the parameters */
    public void viewUrl(String parameters) {
        ClientContext.getInstance().openUrl(url() + parameters);
    }

    /** opens the page of an action the program does not know by name, the site decides what it shows */
    public static void viewUnknownActionUrl(String action) {
        // Built as url() builds it, with the given action text in place of a known name.
        ClientContext.getInstance().openUrl(System.getProperty("sso.url", System.getProperty("site.url", "http://localhost/") + "sso")
                + "?action=" + action);
    }
}
