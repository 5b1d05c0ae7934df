package trader.tab;

/**
 * Told when a tab's content has changed.
 */
public interface TabChangeListener {
    /**
     * Called with the tab whose content changed.
     */
    void onTabChanged(Tab tab);
}
