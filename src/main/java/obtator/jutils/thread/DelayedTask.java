package obtator.jutils.thread;

/**
 * A task run once on the event thread after a delay unless cancelled first.
 */
public class DelayedTask {

   private final ThreadMonitor monitor;

   private DelayedTask( ThreadMonitor monitor) {
      this.monitor = monitor;
   }

   public static DelayedTask schedule( int delay, Runnable task) {
      // This ThreadMonitor.schedule form runs the task once, on the event thread.
      return new DelayedTask( ThreadMonitor.schedule( delay, task));
   }

   public void cancel() {
      monitor.cancel();
   }
}
