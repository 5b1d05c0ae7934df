package jutils.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jutils.ThreadNames;

/**
 * Runs submitted tasks one at a time, in order, on one daemon thread; at most the given number of
 * tasks wait.
 */
public class TaskQueue extends ThreadPoolExecutor {
  private TaskQueue(String name, int capacity) {
    // One thread and a bounded queue: once capacity tasks are waiting, the next execute is
    // rejected, by default with RejectedExecutionException.
    super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(capacity), r -> {
      Thread thread = new Thread(r, ThreadNames.threadName(name));
      thread.setDaemon(true);
      return thread;
    });
  }

  public static TaskQueue create(String name, int capacity) {
    return new TaskQueue(name, capacity);
  }
}
