/*
 * Drives a task from one shared java.util.Timer, created on first use, and moves each tick onto
 * the event dispatch thread with invokeLater. Each start cancels the old timer task and schedules
 * a fresh one at a fixed rate, since a cancelled TimerTask cannot be scheduled again. The running
 * flag is checked on the timer thread and again on the event thread, so ticks queued before stop
 * are dropped.
 */
package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import jutils.Log;
import jutils.ThreadNames;

public class TimerAnimator implements Ticker {

  private static Timer sharedTimer;

  private final Runnable task;
  private final long period;
  /**
   * Replaced on every start; the constructor's instance only gives stop something to cancel before
   * the first start.
   */
  private TimerTask timerTask;

  private volatile boolean running = false;

  private static synchronized Timer getSharedTimer() {
    if (sharedTimer == null) {
      sharedTimer = new Timer(ThreadNames.threadName("ThreadAnimationHandler"));
    }
    return sharedTimer;
  }

  public TimerAnimator(final Runnable task, int delayMs) {
    this.task = task;
    this.period = delayMs;
    timerTask = new TimerAnimatorTask(this, null);
  }

  public void start() {
    stop();
    synchronized (this) {
      running = true;
    }

    timerTask = new TimerAnimatorTask(this, null);
    try {
      getSharedTimer().scheduleAtFixedRate(timerTask, period, period);
    } catch (Exception e) {
      Log.error(e);
    }
  }

  public void stop() {
    synchronized (this) {
      running = false;
    }
    timerTask.cancel();
  }

  private void scheduleOnEdt() {
    synchronized (this) {
      if (!running) {
        return;
      }
    }
    /**
     * ensures the task runs within the edt this allows us to just write the logic without
     * worrying about threading.
     */
    SwingUtilities.invokeLater(new EdtRunTask(this));
  }

  private void runTask() {
    synchronized (this) {
      if (!running) {
        return;
      }
    }
    task.run();
  }

  static void runTaskOf(TimerAnimator animator) {
    animator.runTask();
  }

  static void scheduleOnEdtOf(TimerAnimator animator) {
    animator.scheduleOnEdt();
  }
}
