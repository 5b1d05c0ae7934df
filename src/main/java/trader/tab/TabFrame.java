package trader.tab;

/**
 * A frame's view of its tabs, used to move, detach and rename them.
 */
public interface TabFrame {
    /**
     * The tab shown in the frame; the tab controller reads the selection through it.
     */
    Tab getSelectedTab();

    void removeTab(Tab tab);

    void detach();

    void rename();

    void activate();
}
