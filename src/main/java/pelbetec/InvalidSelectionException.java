package pelbetec;

/**
 * Ends a hotkey command whose selection it cannot act on, after the user has been told.
 */
public class InvalidSelectionException extends HotkeyException {
    /**
     * Each call returns a new exception with no message.
     */
    public static InvalidSelectionException create() {
        return new InvalidSelectionException();
    }
}
