package jutils;

import java.util.concurrent.atomic.AtomicLong;

/** Counts UI work, such as table row updates, for the diagnostics. */
public class StatsHub {
  public static final StatsHub INSTANCE = new StatsHub();

  private final AtomicLong updates = new AtomicLong();
  private final AtomicLong mouseEvents = new AtomicLong();

  public void recordUpdate() {
    // AtomicLong, so counts from several threads are not lost.
    updates.incrementAndGet();
  }

  public long getUpdateCount() {
    return updates.get();
  }

  /** Counts a mouse event on a table cell, such as hovering a tick dot. */
  public void post(MouseEventRecord record) {
    // Only the count is kept; nothing of the record is stored.
    mouseEvents.incrementAndGet();
  }

  public long getMouseEventCount() {
    return mouseEvents.get();
  }
}
