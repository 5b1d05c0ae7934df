package ixnorel;

/**
 * A valid request that could not be carried out; the client is sent the message.
 */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
