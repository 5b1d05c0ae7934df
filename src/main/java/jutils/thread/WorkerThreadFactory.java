/*
 * Creates pool threads named after this factory's identity hash and a counter starting at 1,
 * forcing each to non-daemon at normal priority whatever it inherited from the creating thread.
 */
package jutils.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Simple Thread Factory */
class WorkerThreadFactory implements ThreadFactory {

  final AtomicInteger threadNumber = new AtomicInteger(1);

  public Thread newThread(Runnable r) {
    Thread t =
        new Thread(r, "SwingWorker-pool-"
            + System.identityHashCode(WorkerThreadFactory.this) + "-thread-"
            + threadNumber.getAndIncrement());
    if (t.isDaemon())
      t.setDaemon(false);
    if (t.getPriority() != Thread.NORM_PRIORITY)
      t.setPriority(Thread.NORM_PRIORITY);
    return t;
  }
}
