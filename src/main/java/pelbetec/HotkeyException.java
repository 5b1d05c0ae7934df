package pelbetec;

/**
 * A hotkey command that could not run; the hotkey manager drops it.
 */
public class HotkeyException extends RuntimeException {
    public HotkeyException() {
    }

    /**
     * The message says why the command could not run.
     */
    public HotkeyException(String message) {
        super(message);
    }
}
