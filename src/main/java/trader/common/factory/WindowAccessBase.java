package trader.common.factory;

/**
 * Base of a feature's window access; the feature tells whether its window is open and opens it.
 */
public abstract class WindowAccessBase implements WindowAccess {
    public abstract boolean isWindowOpen();

    /**
     * Left to each feature, which knows how its window is opened.
     */
    public abstract void openWindow();
}
