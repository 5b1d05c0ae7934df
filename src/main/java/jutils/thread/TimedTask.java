package jutils.thread;

/**
 * Counts down a time on the event thread: every frequency milliseconds it takes the text of the time
 * left (formatRemaining with the milliseconds gone by), and when the whole time has passed it stops
 * and runs its task.
 */
public abstract class TimedTask implements java.awt.event.ActionListener {
    private final int totalTime;
    private final Runnable task;
    private final javax.swing.Timer timer;
    private long start;
    private String remaining = "";

    protected TimedTask(int totalTime, int frequency, Runnable task) {
        this.totalTime = totalTime;
        this.task = task;
        // The timer repeats, which is the Swing default, until the whole time has passed.
        this.timer = new javax.swing.Timer(frequency, this);
    }

    /** The text of the time left once completeFraq milliseconds have passed. */
    protected abstract String formatRemaining(long completeFraq);

    public void start() {
        // The start time is taken here, so the count runs from start, not from construction.
        start = System.currentTimeMillis();
        remaining = formatRemaining(0);
        timer.start();
    }

    /** The text of the time left at the last tick. */
    public String getRemaining() {
        return remaining;
    }

    public void actionPerformed(java.awt.event.ActionEvent event) {
        long gone = System.currentTimeMillis() - start;
        // Ticks come late, so gone may pass totalTime. The last text is given exactly totalTime:
        // 1020 ms gone of 1000 gives formatRemaining(1000).
        if (gone >= totalTime) {
            // Stopped before the task runs, so a later tick cannot run it again.
            timer.stop();
            remaining = formatRemaining(totalTime);
            task.run();
        } else {
            remaining = formatRemaining(gone);
        }
    }
}
