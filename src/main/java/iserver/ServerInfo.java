package iserver;

/**
 * What the server tells of itself: whether the program's texts keep their product placeholders
 * as they are. Unless the server disables it, the placeholders are replaced.
 */
public class ServerInfo {
    private static final ServerInfo INSTANCE = new ServerInfo();

    /**
     * There is no setter here. It starts false, which means the placeholders are replaced.
     */
    private volatile boolean placeholderReplacementDisabled;

    public static ServerInfo instance() {
        return INSTANCE;
    }

    public boolean isPlaceholderReplacementDisabled() {
        return placeholderReplacementDisabled;
    }
}
