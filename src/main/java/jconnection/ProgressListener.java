package jconnection;

/** Follows a long conversion; the task stops once the listener reports it complete. */
public interface ProgressListener {
    /**
     * Called as the conversion advances; the range is whatever the task reports.
     */
    void updateProgress(double percent);

    boolean isTaskComplete();
}
