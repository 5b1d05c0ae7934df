package trader.common;

/**
 * A part of the program cannot do what was asked; the message says why.
 */
public class AppException extends Exception {
    /**
     * Holds only a message; no cause is attached.
     */
    public AppException(String message) {
        super(message);
    }
}
