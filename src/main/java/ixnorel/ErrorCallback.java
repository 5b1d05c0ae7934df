package ixnorel;

/**
 * Told an error to pass on to an API client.
 */
public interface ErrorCallback {
    /**
     * Receives the error's code and text together, as one pair.
     */
    void onError(CodeMsgPair error);
}
