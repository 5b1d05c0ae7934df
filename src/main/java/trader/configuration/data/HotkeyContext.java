package trader.configuration.data;

/**
 * A panel whose hotkeys a manager of its own holds.
 */
public class HotkeyContext extends HotkeyScope {
    /** the CTT (muni bond dealer quote) panel */
    public static final HotkeyContext CTT = new HotkeyContext("CTT");

    /**
     * A scope whose keys a manager of its own holds; the name identifies it.
     */
    public HotkeyContext(String name) {
        super(name);
    }
}
