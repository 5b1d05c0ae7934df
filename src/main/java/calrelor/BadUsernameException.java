package calrelor;

/** The remote server logged the gateway on as another user than the one it asked for. */
public class BadUsernameException extends Exception {
    /**
     * Checked, so callers of the login must catch or declare it.
     */
    public BadUsernameException(String message) {
        super(message);
    }
}
