package feature.rss.newswire;

/**
 * Which contracts a newswire page takes its news for: the single selected one, all of the page, or
 * only those of the lines the page names.
 */
public enum NewsContractsMode {
    SINGLE, ALL, FILTERED, MULTI;

    /** The news server's name of the mode, asked for the page's own news */
    public String getSystemMode() {
        // Exactly the constant's name, so renaming a constant changes what the server is asked
        // for.
        return name();
    }
}
