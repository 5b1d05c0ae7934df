package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs a task once, on the event thread, after a quiet delay: each trigger restarts the wait, so a
 * burst of triggers gives one run.
 */
public class Debouncer implements ActionListener {
  private final Timer timer;
  private final Runnable task;

  protected Debouncer(int delayMs, Runnable task) {
    this.task = task;
    this.timer = new Timer(delayMs, this);
    timer.setRepeats(false);
  }

  public static Debouncer create(int delayMs, Runnable task) {
    return new Debouncer(delayMs, task);
  }

  public void trigger() {
    timer.restart();
  }

  public void cancel() {
    timer.stop();
  }

  public void actionPerformed(ActionEvent e) {
    task.run();
  }
}
