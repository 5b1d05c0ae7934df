package jutils.thread;

import java.util.Timer;

/**
 * Runs a task on a timer thread, once each period. While locked, a period passes without a run
 * unless a change was marked since the last run.
 */
public class PeriodicDebouncer {
  private final Runnable task;
  /**
   * A daemon timer thread, so a running debouncer never keeps the JVM from exiting.
   */
  private final Timer timer = new Timer("Debouncer", true);
  private volatile boolean dirty;
  private volatile boolean locked;

  public PeriodicDebouncer(Runnable task, long periodMs) {
    this.task = task;
    // The first run comes one period after construction; Timer rejects a period of zero or less.
    timer.schedule(new DebounceTask(this), periodMs, periodMs);
  }

  /** a change to run for even while locked */
  public void markDirty() {
    dirty = true;
  }

  public void setLocked(boolean value) {
    locked = value;
  }

  /** Runs the task when a change is marked; the mark is cleared first, so changes during the run wait for the next. */
  public void flush() {
    if (!dirty) {
      return;
    }
    dirty = false;
    task.run();
  }

  static boolean isDirty(PeriodicDebouncer owner) {
    return owner.dirty;
  }

  static boolean isLocked(PeriodicDebouncer owner) {
    return owner.locked;
  }

  static void setDirty(PeriodicDebouncer owner, boolean value) {
    owner.dirty = value;
  }
}
