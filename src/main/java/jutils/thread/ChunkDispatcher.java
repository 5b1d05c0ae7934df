package jutils.thread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Collects values added from any thread and hands them to {@link #process} in one list. The first
 * add after a run schedules the next run through {@link #dispatch}.
 */
abstract class ChunkDispatcher implements Runnable {
  private List pending;

  protected abstract void process(List list);

  /** Schedules {@link #run}; by default on the event dispatch thread. */
  protected void dispatch() {
    SwingUtilities.invokeLater(this);
  }

  public final synchronized void add(Object... values) {
    // A null list means no run is scheduled. Only the add that creates the list dispatches, so a
    // burst of adds gives one run.
    boolean first = pending == null;
    if (first) {
      pending = new ArrayList();
    }
    pending.addAll(Arrays.asList(values));
    if (first) {
      dispatch();
    }
  }

  public final void run() {
    List list;
    synchronized (this) {
      // Taken and set to null under the lock, so the next add schedules a fresh run.
      list = pending;
      pending = null;
    }
    // Null when run comes a second time for one dispatch; nothing is processed then.
    if (list != null) {
      process(list);
    }
  }
}
