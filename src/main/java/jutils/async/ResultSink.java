package jutils.async;

/**
 * Receives the outcome of an asynchronous job: one message on success or on failure.
 */
public interface ResultSink {
    /**
     * A job calls one of these two once, with its outcome message.
     */
    void onSuccess(AsyncMessage message);

    void onFailure(AsyncMessage message);
}
