package belvalio;

/** The group a window is linked in; windows of one numbered group follow each other */
public enum WindowGroup {
    /**
     * GROUP_UNKNOWN and GROUP_NONE come first; only GROUP_1 to GROUP_7 can link windows.
     */
    GROUP_UNKNOWN, GROUP_NONE, GROUP_1, GROUP_2, GROUP_3, GROUP_4, GROUP_5, GROUP_6, GROUP_7;

    /** a numbered group, which windows can be linked in */
    public boolean hasGroup() {
        // Both UNKNOWN and NONE count as having no group.
        return this != GROUP_NONE && this != GROUP_UNKNOWN;
    }

    /** the group of the page a news panel shows; none for a panel that is not a newswire page */
    public static WindowGroup forPanel(feature.rss.browser.NewsPanel panel) {
        // A null panel fails the instanceof test and gets GROUP_NONE.
        return panel instanceof feature.rss.newswire.NewswirePanel
                ? ((feature.rss.newswire.NewswirePanel) panel).getPageContent().getWindowGroup() : GROUP_NONE;
    }

    /** the group the window is linked in; none for a window that is not groupable */
    public static WindowGroup of(jclient.TradeComponent window) {
        // A null window fails the instanceof test and gets GROUP_NONE.
        return window instanceof feature.group.GroupableWindow ? ((feature.group.GroupableWindow) window).getGroup() : GROUP_NONE;
    }
}
