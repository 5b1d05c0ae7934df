package obtator.jutils;

/**
 * A named background thread that waits the given delay, then runs its task once.
 */
public class DelayedThread extends NamedThread {

   private final long delay;
   private final DelayedThreadTask task;

   public DelayedThread( String name, long delay, DelayedThreadTask task) {
      super( name);
      this.delay = delay;
      this.task = task;
   }

   @Override
   public void run() {
      try {
         // A negative delay makes Thread.sleep throw IllegalArgumentException.
         Thread.sleep( delay);
      } catch( InterruptedException e) {
         // An interrupt while sleeping cancels the thread: the task is not run.
         return;
      }
      task.execute( this);
   }
}
