package ixnorel;

/**
 * A request whose fields are not valid; the client is sent the message and nothing is processed.
 */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
