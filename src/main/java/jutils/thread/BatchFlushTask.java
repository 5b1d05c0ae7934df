package jutils.thread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TimerTask;

import jutils.Log;

class BatchFlushTask extends TimerTask {

  private boolean stopRequested = false;
  private volatile long lastFlushTime;
  final Batcher owner;

  private BatchFlushTask(Batcher owner) {
    this.owner = owner;
  }

  /** Returns true if no more pending records exists. */
  boolean isStopRequested() {
    return stopRequested;
  }

  /** Returns the system time the last time records were processed. */
  long getLastFlushTime() {
    return lastFlushTime;
  }

  /** Timer callback method. */
  @Override
  public void run() {
    Queue bufferCopy = null;

    // The pending queue's monitor guards the snapshot, so items added during processing wait for
    // the next run.
    synchronized (Batcher.pending(owner)) {
      if (Batcher.pending(owner).isEmpty()) {
        // An empty queue on any run ends this task for good, because a cancelled TimerTask never
        // runs again.
        stopRequested = true;
      } else {
        bufferCopy = new LinkedList<>(Batcher.pending(owner));
        Batcher.buffer(owner).clear();


        // buffer holds a copy of the latest snapshot, while processing uses the local copy outside
        // the lock.
        Batcher.buffer(owner).addAll(Batcher.pending(owner));


        Batcher.pending(owner).clear();
      }
    }


    if (stopRequested) {
      cancel();
    }

    if (bufferCopy == null) {
      return;
    }

    /**
     * Hands the copied items to the processor in batches
     */
    while (!bufferCopy.isEmpty()) {

      List batch = new ArrayList<>();
      // Batches hold at most batchSize items. For example, 25 items with a size of 10 give batches
      // of 10, 10 and 5.
      for (int i = 0; i < Batcher.batchSize(owner) && bufferCopy.peek() != null; i++) {


        batch.add(bufferCopy.poll());
      }
      // A batch that fails is logged, and the remaining batches are still processed.
      try {
        Batcher.processor(owner).process(batch);
      } catch (RuntimeException e) {
        Log.warn("There was unknown problem processing items", e);
      }
      lastFlushTime = System.currentTimeMillis();
      Log.debug(Batcher.label(owner));
    }

  }

  /** Package entry point; the second argument is not used. */
  BatchFlushTask(Batcher owner, BatcherAccessor unused) {
    this(owner);
  }

}
