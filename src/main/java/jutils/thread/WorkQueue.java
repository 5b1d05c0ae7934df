package jutils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A queue of background work run by a fixed number of daemon threads, in submission order when
 * there is one thread.
 */
public class WorkQueue {
   private final ExecutorService executor;

   private WorkQueue(final String name, int threads) {
      // The task queue has no bound, so submit never blocks. Tasks run in submission order only
      // with one thread.
      executor = Executors.newFixedThreadPool(threads, r -> {
         Thread thread = new Thread(r, name);
         // Daemon, and every thread shares the name, so none of them keeps the JVM running.
         thread.setDaemon(true);
         return thread;
      });
   }

   public static WorkQueue create(String name, int threads) {
      return new WorkQueue(name, threads);
   }

   public Future submit(Runnable task) {
      return executor.submit(task);
   }
}
