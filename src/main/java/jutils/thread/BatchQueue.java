package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Timer;

/**
 * Collects items and hands them to its handler together, once a delay has passed since the first
 * of them came in (or at once when the batch is full). An item added twice before then is handed
 * on once. The handler runs on the Swing event thread.
 */
public class BatchQueue implements ActionListener {
  /** Takes the items collected since the last batch, in the order they first came in. */
  public interface Handler {
    void handleBatch(List items);
  }

  private final int maxSize;
  private final Handler handler;
  private final Timer timer;
  /**
   * The set drops duplicates and keeps first-arrival order.
   */
  private final Set pending = new LinkedHashSet();

  /** A queue that hands on its items delayMs milliseconds after the first came in. */
  public BatchQueue(int delayMs, Handler handler) {
    // With maxSize at Integer.MAX_VALUE, in practice only the timer flushes.
    this(Integer.MAX_VALUE, delayMs, handler);
  }

  /** A queue that hands on at most maxSize items at a time, delaySeconds after the first came in. */
  public BatchQueue(int maxSize, double delaySeconds, Handler handler) {
    // The delay is rounded to milliseconds: 0.25 s gives 250 ms, 0.0004 s gives 0 ms.
    this(maxSize, (int) Math.round(delaySeconds * 1000), handler);
  }

  private BatchQueue(int maxSize, int delayMs, Handler handler) {
    this.maxSize = maxSize;
    this.handler = handler;
    timer = new Timer(delayMs, this);
    // The timer is one-shot: the delay runs from the first item, and later adds do not restart it.
    timer.setRepeats(false);
  }

  public void add(Object item) {
    boolean full;
    synchronized (pending) {
      pending.add(item);
      // The test is == rather than >=, so only the add that reaches maxSize schedules the flush. A
      // duplicate leaves the size unchanged.
      full = pending.size() == maxSize;
    }
    if (full) {
      // The timer is stopped so it does not flush as well; the full batch goes out on the event
      // thread.
      timer.stop();
      javax.swing.SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          flush();
        }
      });
    } else if (!timer.isRunning()) {
      timer.start();
    }
  }

  /** Drops the items not yet handed on. */
  public void clear() {
    // A flush already queued by invokeLater still runs but finds nothing left.
    timer.stop();
    synchronized (pending) {
      pending.clear();
    }
  }

  public void actionPerformed(ActionEvent e) {
    flush();
  }

  private void flush() {
    List items = new ArrayList();
    int left;
    synchronized (pending) {
      // At most maxSize items are taken from the front, oldest first.
      for (Iterator it = pending.iterator(); it.hasNext() && items.size() < maxSize;) {
        items.add(it.next());
        it.remove();
      }
      left = pending.size();
    }
    // A further full batch goes out at once; a partial remainder waits one more delay.
    if (left >= maxSize) {
      javax.swing.SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          flush();
        }
      });
    } else if (left > 0) {
      timer.start();
    }
    if (!items.isEmpty()) {
      // The handler runs outside the lock, so it may add items to this queue.
      handler.handleBatch(items);
    }
  }
}
