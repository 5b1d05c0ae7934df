package feature.rss.newswire;

/**
 * Which contracts a newswire page takes its news for: the single selected one or all of the page.
 */
public enum NewsContractsSupplier$Mode {
    SINGLE, ALL
}
