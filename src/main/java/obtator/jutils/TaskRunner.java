/*
 * Runs a ScheduledTask once after a delay, on a new daemon thread named after the task. Each call
 * to schedule builds its own single-thread executor, queues the runner and shuts the executor
 * down, so the thread ends after that one run. The runner hands itself to the task, which can read
 * its name, and a RuntimeException from the task is logged.
 */
package obtator.jutils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jutils.Log;

/**
 * Runs named background tasks after a delay, each on its own daemon thread.
 */
public class TaskRunner implements Runnable {

   private final String name;
   private final ScheduledTask task;

   private TaskRunner( String name, ScheduledTask task) {
      this.name = name;
      this.task = task;
   }

   /** Runs the task once, delayMillis from now. */
   public static TaskRunner schedule( String name, long delayMillis, ScheduledTask task) {
      TaskRunner runner = new TaskRunner( name, task);
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor( r -> {
         Thread t = new Thread( r, name);
         // A daemon thread, so a task still waiting does not keep the program from exiting.
         t.setDaemon( true);
         return t;
      });
      executor.schedule( runner, delayMillis, TimeUnit.MILLISECONDS);
      // Under the executor's default policy, shutdown still lets the delayed run already queued go
      // ahead, but it accepts no further tasks.
      executor.shutdown();
      return runner;
   }

   public String getName() {
      return name;
   }

   public void run() {
      try {
         task.execute( this);
      } catch( RuntimeException e) {
         Log.error( "task " + name + " failed: " + e);
      }
   }
}
