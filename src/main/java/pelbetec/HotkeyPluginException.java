package pelbetec;

/**
 * A command of a hotkey plug-in failed.
 */
public class HotkeyPluginException extends HotkeyException {
    /**
     * Carries only a message; no cause is kept with it.
     */
    public HotkeyPluginException(String message) {
        super(message);
    }
}
