package obtator.jutils;

import jutils.Log;

/**
 * Runs jobs on threads of their own.
 */
public final class ThreadHelper {
    private ThreadHelper() {
    }

    /** Runs the job on a new thread of the name after delay ms. */
    public static Thread runLater(final String name, final long delay, final Job job) {
        Thread t = new Thread(name) {
            @Override
            public void run() {
                try {
                    // The delay runs on the new thread, so the caller returns at once.
                    Thread.sleep(delay);
                    job.execute(new JobContext(name));
                } catch (InterruptedException e) {
                    // An interrupt during the sleep skips the job and keeps the interrupt flag
                    // set.
                    Thread.currentThread().interrupt();
                } catch (RuntimeException e) {
                    Log.err(e);
                }
            }
        };
        t.setDaemon(true);
        t.start();
        return t;
    }
}
