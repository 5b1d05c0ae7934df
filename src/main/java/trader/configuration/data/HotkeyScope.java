package trader.configuration.data;

/**
 * The window or panel whose hotkeys a hotkey manager holds; each scope has its own keys.
 */
public class HotkeyScope {
    /** the news details (reader) window */
    public static final HotkeyScope NEWS_DETAILS = new HotkeyScope("NEWS_DETAILS");

    /** the main window and its pages */
    public static final HotkeyScope MAIN_WINDOW = new HotkeyScope("MAIN_WINDOW");

    /**
     * toString shows the name; equals is not overridden, so two scopes of the same name are still
     * different scopes.
     */
    private final String name;

    public HotkeyScope(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
