package pelbetec;

/**
 * Ends a hotkey command whose selection it cannot act on, after the user has been told.
 */
public class OptionChain extends HotkeyException {
    /**
     * Carries no message; the user is told before it is thrown.
     */
    public static OptionChain create() {
        return new OptionChain();
    }
}
