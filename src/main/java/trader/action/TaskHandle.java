package trader.action;

/**
 * Returned for a scheduled task, so the scheduler's caller can stop it.
 */
public interface TaskHandle {

    public abstract void cancel();

    /** Runs the task later on the event thread unless it was cancelled first. */
    static TaskHandle runLater(Runnable runnable) {
        // A one-element array lets the queued task and the returned handle share one mutable flag.
        boolean[] cancelled = new boolean[1];
        javax.swing.SwingUtilities.invokeLater(() -> {
            if (!cancelled[0])
                runnable.run();
        });
        // Cancelling after the task has run has no effect.
        return () -> cancelled[0] = true;
    }
}
