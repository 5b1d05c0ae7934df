package trader.tab;

/**
 * Picks tabs from the open pages.
 */
public interface TabFilter {
    /**
     * True picks the tab; a search stops at the first tab accepted.
     */
    boolean accept(Tab tab);
}
