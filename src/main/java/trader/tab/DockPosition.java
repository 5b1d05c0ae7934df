package trader.tab;

/**
 * Where a tab goes when it is added to a frame.
 */
public enum DockPosition {
    /**
     * The position PageContent.open passes when it adds a page's tab.
     */
    APPEND,
    /** back into the main window */
    DOCKED,
    /** in a tab of its own */
    TAB,
    /** in a window of its own */
    DETACHED,
    /** as the window's first content */
    PRIMARY
}
