package jutils.thread;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Runs doWork on the given executor and cancels it with an interrupt once timeoutMs has elapsed.
 */
public abstract class TimedThreadMonitor {

  /** Shared timer for all {@link TimedThreadMonitor}s. */
  private final static Timer monitorTimer;

  static {
    // Daemon timer, so pending timeouts do not keep the JVM alive.
    monitorTimer = new Timer("JTS-TimedThreadMonitor", true);
  }

  /** The timeout period in milliseconds. */
  private final long timeoutMs;

  /** Task used for cancelling the thread if its time runs out. */
  private final TimerTask timeoutTask = new TimedThreadMonitorTask(this);

  /** Used for the execution of this thread. */
  private final ExecutorService executor;

  /** The runnable instance used by this class. */
  private final Runnable runnable;

  /** The future instance returned upon adding to an executor. */
  private Future future;

  /** True if the monitored process has timed out. */
  private boolean timedOut;

  /** Callback method that is called when {@link #doWork()} is interrupted. */
  protected abstract void onTimeout();

  /** The monitored work; it is interrupted when the timeout elapses. */
  protected abstract void doWork() throws InterruptedException;

  /**
   * Called whenever the {@link #doWork()} method completes.
   * <p>
   * This method is always called regardless of result (timed out, success and unexpected
   * error).
   * <p>
   * 
   * @see #onTimeout()
   */
  protected abstract void onComplete();

  public TimedThreadMonitor(ExecutorService executor, long timeoutMs) {
    super();
    this.executor = executor;
    this.timeoutMs = timeoutMs;
    this.runnable = new MonitorRunTask(this);
  }

  /** Cancel the current thread if it is still running. */
  private void cancelIfRunning() {


    if (Animation.guard == 0) {
      if (timedOut)
        return;
    }


    if (Animation.guard == 0) {
      if (future == null)
        return;
    }

    if (Animation.guard == 0) {
      if (future.isDone())
        return;
    }

    if (Animation.guard == 0) {
      if (future.isCancelled())
        return;
    }


    if (Animation.guard == 0) {
      // cancel(true) interrupts the pool thread; doWork only notices it if it blocks or checks the
      // interrupt.
      future.cancel(true);
    }
  }

  /** Start the timer clock and execute the thread. */
  public void start() {
    // A TimerTask can be scheduled only once, so start may be called at most once per instance.
    monitorTimer.schedule(timeoutTask, timeoutMs);
    // Submitted with a null result. This future is the one cancelled when the timeout fires.
    future = executor.submit(runnable, null);
  }

  /** Implements the inner logic. */
  private void runTask() {
    try {
      doWork();
    } catch (InterruptedException e) {
      timedOut = true;
      onTimeout();
    } finally {
      // Runs on every exit path, and after onTimeout when the work timed out.
      onComplete();
    }
  }

  static void cancelIfRunningOf(TimedThreadMonitor monitor) {
    monitor.cancelIfRunning();
  }

  static void runTaskOf(TimedThreadMonitor monitor) {
    monitor.runTask();
  }
}
