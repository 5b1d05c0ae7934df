package feature.rss.browser;

/**
 * The kind of news panel a controller creates: a browser of feed headlines, or a newswire panel
 * whose page content chooses its contracts.
 */
public enum NewsPanelKind {
    /**
     * The factory checks only for NEWSWIRE; STANDARD gets the feed browser panel.
     */
    STANDARD, NEWSWIRE
}
