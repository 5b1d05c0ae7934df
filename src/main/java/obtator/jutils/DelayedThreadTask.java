package obtator.jutils;

/**
 * Work a DelayedThread does once its delay has passed.
 */
public interface DelayedThreadTask {
   /**
    * thread is the DelayedThread that calls this, once its delay is over.
    */
   void execute( DelayedThread thread);
}
