/*
 * Drives a task from a repeating Swing timer, so every tick runs on the event dispatch thread. The
 * running flag, checked under the lock, lets stop suppress a tick that was already queued.
 */
package jutils.thread;

import javax.swing.Timer;

public class TimedAnimator implements Ticker {

  private final Runnable task;
  private final Timer timer;

  private volatile boolean running = false;

  public TimedAnimator(final Runnable task, int delayMs) {
    this.task = task;
    timer = new Timer(delayMs, new TimerTick(this));
    timer.setRepeats(true);
  }

  public void start() {
    stop();
    synchronized (this) {
      running = true;
    }
    timer.start();
  }

  public void stop() {
    synchronized (this) {
      running = false;
    }
    timer.stop();
  }


  private void runTask() {
    synchronized (this) {
      if (!running)
        return;
    }
    task.run();
  }

  static void runTaskOf(TimedAnimator animator) {
    animator.runTask();
  }
}
