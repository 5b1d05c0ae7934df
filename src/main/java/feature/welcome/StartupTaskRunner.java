package feature.welcome;

/**
 * Runs one queued startup task on the event thread.
 */
class StartupTaskRunner implements Runnable {
    private final RuntimeFlags flags;
    private final StartupTask task;

    StartupTaskRunner(RuntimeFlags flags, StartupTask task) {
        this.flags = flags;
        this.task = task;
    }

    public void run() {
        // Hands the task the flags given at construction.
        task.run(flags);
    }
}
