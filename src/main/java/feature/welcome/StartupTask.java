package feature.welcome;

/**
 * A step queued on RuntimeFlags to run on the event thread once startup is done.
 */
public interface StartupTask {
    /**
     * Runs on the event thread once startup is done, given the flags.
     */
    void run(RuntimeFlags flags);
}
