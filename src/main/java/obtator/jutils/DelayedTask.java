package obtator.jutils;

/**
 * A named background thread that waits the given delay, then runs the task once.
 */
public class DelayedTask extends DelayedThread {

   public DelayedTask( String name, long delay, final Runnable task) {
      // The task runs on this thread after the delay; an interrupt during the wait means it never
      // runs.
      super( name, delay, new DelayedThreadTask() {
         public void execute( DelayedThread thread) {
            task.run();
         }
      });
   }
}
