package jutils.async;

/**
 * Work run off the caller's thread; it hands its outcome to a ResultSink.
 */
public interface AsyncJob {
    /**
     * Runs the work and reports the outcome through a ResultSink rather than by returning it.
     */
    void execute();
}
