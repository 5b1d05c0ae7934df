package ixnorel;

/**
 * A valid request that could not be carried out; the client is sent the error.
 */
public class RequestException extends Exception {
    private final CodeMsgPair error;

    public RequestException(String message) {
        // A message alone becomes an error with code 0.
        this(CodeMsgPair.ofMessage(0, message));
    }

    public RequestException(CodeMsgPair error) {
        // The exception's message is the error's display text.
        super(error.getDisplayMsg());
        this.error = error;
    }

    /** the error the client is sent */
    public CodeMsgPair getCodeMsgPair() {
        return error;
    }
}
