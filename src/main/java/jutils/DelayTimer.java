package jutils;

import javax.swing.Timer;

/**
 * Runs its task once, a delay after the last restart: a burst of restarts runs it once, after the
 * burst. The task runs on the event thread.
 */
public class DelayTimer {
    private final String name;
    private final Timer timer;

    public DelayTimer(String name, int delay, final Runnable task) {
        this.name = name;
        this.timer = new Timer(delay, e -> task.run());
        // One shot: without this the task would run again every delay.
        timer.setRepeats(false);
    }

    public String getName() {
        return name;
    }

    /** the delay starts again */
    public void restart() {
        // Also starts a stopped timer, so the first call schedules the task.
        timer.restart();
    }

    public void stop() {
        timer.stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }
}
