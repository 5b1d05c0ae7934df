package jutils.thread;

/** How an {@link Animation} is driven. */
enum IAnimationMode {
  /** Ticks come from a shared timer thread and are handed to the EDT. */
  THREAD {
    @Override
    Ticker create(Runnable task, int delayMs) {
      // Each call makes a new ticker for the given task.
      return new TimerAnimator(task, delayMs);
    }
  };

  abstract Ticker create(Runnable task, int delayMs);
}
