package jutils.thread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;

/**
 * Collects records added from any thread and hands them to its processor in batches of at most
 * batchSize, on a timer thread once each period. The timer task ends when a run finds nothing
 * pending; the next record added starts a new one.
 */
public class Batcher {
  /** Takes one batch of records. */
  public interface Processor {
    void process(List batch);
  }

  private final String label;
  private final int batchSize;
  private final long periodMs;
  private final Processor processor;
  private final Queue pending = new LinkedList();
  /** the records of the last run, as they were taken */
  private final List buffer = new ArrayList();
  private final Timer timer;
  private BatchFlushTask task;

  public Batcher(String label, int batchSize, long periodMs, Processor processor) {
    this.label = label;
    this.batchSize = batchSize;
    this.periodMs = periodMs;
    this.processor = processor;
    // A daemon timer thread named by the label, so it never keeps the JVM running.
    this.timer = new Timer(label, true);
  }

  public void add(Object record) {
    synchronized (pending) {
      pending.add(record);
      // A flush task is scheduled only when there is none or the last one asked to stop. The check
      // runs under the pending lock, so two adds cannot both schedule one.
      if (task == null || task.isStopRequested()) {
        task = new BatchFlushTask(this, null);
        // The first run comes one period after this add, then one run every period.
        timer.schedule(task, periodMs, periodMs);
      }
    }
  }

  /** the records the last run took, in order */
  public List getLastRecords() {
    synchronized (pending) {
      // Copied under the lock, so the returned list does not change with later runs.
      return new ArrayList(buffer);
    }
  }

  /**
   * Package entries to the state the flush task works on.
   */
  static Queue pending(Batcher owner) {
    return owner.pending;
  }

  static Collection buffer(Batcher owner) {
    return owner.buffer;
  }

  static int batchSize(Batcher owner) {
    return owner.batchSize;
  }

  static Processor processor(Batcher owner) {
    return owner.processor;
  }

  static String label(Batcher owner) {
    return owner.label;
  }
}
