package feature.welcome;

/**
 * Runs one queued deferred task on the event thread.
 */
class DeferredTaskRunner implements Runnable {
    private final RuntimeFlags flags;
    private final DeferredTask task;

    DeferredTaskRunner(RuntimeFlags flags, DeferredTask task) {
        this.flags = flags;
        this.task = task;
    }

    public void run() {
        // Hands the task the flags given at construction.
        task.run(flags);
    }
}
