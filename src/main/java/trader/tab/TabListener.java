package trader.tab;

/**
 * Told when a tab opens, fails to open or becomes the active one.
 */
public interface TabListener {
    /**
     * Does nothing by default, so listeners need only handle openings and errors.
     */
    default void onActivate() {
    }

    void onTabOpened(Tab tab);

    void onError(String s);
}
