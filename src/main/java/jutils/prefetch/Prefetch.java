package jutils.prefetch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jclient.ClientContext;

/**
 * Background thread, started after logon, that loads what the user is likely to open next so the
 * first use is quick.
 */
public class Prefetch {
  private static ExecutorService executor;
  private static ClientContext context;


  /**
   * Each call replaces the context, but the executor is made only once, so later calls keep the
   * same thread.
   */
  public static synchronized void start(ClientContext ctxt) {
    context = ctxt;
    if (executor == null) {
      executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "prefetch");
        // Daemon, so it never holds the JVM open; lowest priority, so it gives way to the user's
        // own work.
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
      });
    }
  }

  public static synchronized ClientContext getContext() {
    return context;
  }

  /** Runs the job on the prefetch thread, or at once when prefetching was not started */
  static synchronized void submit(Runnable job) {
    if (executor == null) {
      job.run();
    } else {
      executor.execute(job);
    }
  }
}
