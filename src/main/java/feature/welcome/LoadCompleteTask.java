package feature.welcome;

import obtator.jutils.thread.ThreadMonitor;

/**
 * Completes initialization, invokes callbacks, and stops the startup task.
 */
class LoadCompleteTask implements Runnable {
    final ThreadMonitor waitTask;
    final StartupFinishTask parent;

    LoadCompleteTask(StartupFinishTask parentTask, ThreadMonitor monitor) {
        this.parent = parentTask;
        this.waitTask = monitor;
    }

    /**
     * Executes completion sequence.
     */
    public void run() {
        // Order matters: the main runnable, then the monitor stops, then the optional next
        // runnable.
        parent.runnable.run();
        waitTask.stop();

        if (parent.nextRunnable != null) {
            parent.nextRunnable.run();
        }
    }
}
