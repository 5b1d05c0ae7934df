package jutils.thread;

/** The runnable a {@link TimedThreadMonitor} submits to its executor. */
class MonitorRunTask implements Runnable {
  final TimedThreadMonitor owner;

  MonitorRunTask(TimedThreadMonitor owner) {
    this.owner = owner;
  }

  public void run() {
    // Forwards to the monitor's static entry for running its task.
    TimedThreadMonitor.runTaskOf(owner);
  }
}
