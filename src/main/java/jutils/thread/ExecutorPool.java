package jutils.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import obtator.jutils.AppState;

/** Allows modified timing and shutdown behaviour */
class ExecutorPool extends ThreadPoolExecutor {

  /** Guards the running flag */
  private final ReentrantLock lock = new ReentrantLock();
  /** Enables afterExecute to complete before execute can be called */
  private final Condition idle = lock.newCondition();
  /** True on execute */
  private boolean running = false;
  /** Enables unique requesting and processing of runnables */
  private final ReentrantLock executeLock = new ReentrantLock();

  ExecutorPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
      BlockingQueue workQueue, ThreadFactory threadFactory) {

    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
  }
  @Override
  public void execute(Runnable command) {
    int guard = Animation.guard;
    // executeLock serialises submissions, so one caller's core-size changes never interleave with
    // another's.
    executeLock.lock();
    try {
      lock.lock();
      try {
        // While running is true, pool threads finishing a task wait in afterExecute until this
        // submission has been handed to the pool.
        running = true;
      } finally {
        lock.unlock();
      }

      /*
       * Ensure that when the pool is full, thus 'rejecting' execution on the Queue, a new
       * Thread will be spawned.
       */
      setCorePoolSize(10); // Pool is used when thread drawn from the Queue
      // With a core size of 10, a task can start a new thread here while fewer than 10 exist,
      // instead of only entering the unbounded queue.
      try {
        super.execute(command);
        setCorePoolSize(0); // idle threads may time out again
      } finally {
        lock.lock();
        try {
          running = false;
          // Wakes every pool thread waiting in afterExecute.
          idle.signalAll();
        } finally {
          lock.unlock();
        }
      }
    } finally {
      executeLock.unlock();
    }
    // advances the shared control value while the application flag is set
    if (AppState.flag != 0) {
      Animation.guard = guard + 1;
    }
  }
  @Override
  protected void afterExecute(Runnable r, Throwable t) {
    super.afterExecute(r, t);

    lock.lock();
    try {
      // Holds the finishing pool thread until no submission is in progress. An interrupt ends the
      // wait early.
      while (running)
        try {
          idle.await();
        } catch (InterruptedException e) {
          return;
        }
    } finally {
      lock.unlock();
    }
  }
}
