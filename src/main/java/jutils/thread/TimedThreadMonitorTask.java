package jutils.thread;

import java.util.TimerTask;

/** Encapsulates the timer triggering the cancellation of the monitored task. */
class TimedThreadMonitorTask extends TimerTask {
  final TimedThreadMonitor owner;

  TimedThreadMonitorTask(TimedThreadMonitor owner) {
    this.owner = owner;
  }
  @Override
  public void run() {
    // Fires on the shared monitor timer timeoutMs after start.
    TimedThreadMonitor.cancelIfRunningOf(owner);
  }
}
