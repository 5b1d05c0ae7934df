package trader.common;

/**
 * Start-up work of the shared trader module, run on an init thread after logon.
 */
public class TraderCommon {
    private static boolean initialized;

    /**
     * Loads the shared images ahead of the first window that shows them; runs once.
     */
    public static synchronized void init() {
        // Because the method is synchronized, a second caller waits and then returns, so the
        // loading runs once.
        if (initialized)
            return;
        initialized = true;
        // Fetching each icon here loads it now rather than in the first window.
        Resources.HIDE_ICON.getIcon();
        Icons.INFO.getIcon();
    }
}
