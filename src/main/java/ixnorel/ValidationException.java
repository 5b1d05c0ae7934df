package ixnorel;

/**
 * A request whose fields are not valid; the client is sent the error and nothing is processed.
 */
public class ValidationException extends Exception {
    private final CodeMsgPair error;

    public ValidationException(String message) {
        // A message alone becomes an error with code 0.
        this(CodeMsgPair.ofMessage(0, message));
    }

    public ValidationException(CodeMsgPair error) {
        // The exception's message is the error's display text, as in RequestException.
        super(error.getDisplayMsg());
        this.error = error;
    }

    /** the error the client is sent */
    public CodeMsgPair getError() {
        return error;
    }
}
