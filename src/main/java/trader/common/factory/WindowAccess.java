package trader.common.factory;

/**
 * How menus and hotkeys reach a feature's window: whether it is open, and opening it.
 */
public interface WindowAccess {
    /**
     * True while the feature's window is open.
     */
    boolean isWindowOpen();

    void openWindow();
}
