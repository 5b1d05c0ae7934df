package feature.welcome;

/**
 * A step queued on RuntimeFlags to run on the event thread when deferred work is released.
 */
public interface DeferredTask {
    /**
     * Runs on the event thread with the flags it was queued on.
     */
    void run(RuntimeFlags flags);
}
