package ixnorel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Waits for the regular data of a subscription whose client asked for frozen data: when none came
 * in time (resumeRegular cancels the wait), the subscription turns frozen.
 */
class FrozenTimeoutTask extends TimerTask {
    /** how long regular data is waited for, in milliseconds (chosen; the program names none) */
    static final long TIMEOUT = 5000;
    /**
     * A daemon thread, so pending waits do not keep the program from exiting.
     */
    private static final Timer SHARED = new Timer("FrozenTimeout", true);

    private final TopDataSubscription owner;
    private final Timer timer;

    /** timer null: the shared one */
    FrozenTimeoutTask(TopDataSubscription owner, Timer timer) {
        this.owner = owner;
        this.timer = timer == null ? SHARED : timer;
    }

    static void start(FrozenTimeoutTask task) {
        // A TimerTask is scheduled only once; starting the same task twice throws.
        task.timer.schedule(task, TIMEOUT);
    }

    static void cancel(FrozenTimeoutTask task) {
        // Cancels this task only; the shared timer runs on for other subscriptions.
        task.cancel();
    }

    public void run() {
        TopDataSubscription.freeze(owner);
    }
}
