package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Work that runs on the event thread once the given delay has passed since the last trigger, so
 * a burst of triggers runs it once.
 */
public abstract class DelayedTask implements Runnable {

    private final Timer timer;

    protected DelayedTask(int delay) {
        timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                run();
            }
        });
        // One shot, so a burst of triggers gives one run, not one run per delay.
        timer.setRepeats(false);
    }

    public void trigger() {
        // restart resets the wait, so the delay counts from the last trigger: with triggers 100 ms
        // apart and a 300 ms delay, the task runs once, 300 ms after they stop.
        timer.restart();
    }

    public void cancel() {
        timer.stop();
    }
}
