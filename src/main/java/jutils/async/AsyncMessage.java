package jutils.async;

/**
 * The outcome of an asynchronous job, handed to its ResultSink; each job defines its own messages.
 */
public interface AsyncMessage {
}
