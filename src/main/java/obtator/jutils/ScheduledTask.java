package obtator.jutils;

/**
 * Work handed to a TaskRunner, run on its thread.
 */
public interface ScheduledTask {
   /**
    * runner is the TaskRunner on whose thread this runs.
    */
   void execute( TaskRunner runner);
}
