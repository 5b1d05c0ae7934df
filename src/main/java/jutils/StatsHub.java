package jutils;

import java.util.concurrent.atomic.AtomicLong;

/** Counts UI work, such as table row updates, for the diagnostics. */
public class StatsHub {
  public static final StatsHub INSTANCE = new StatsHub();

  private final AtomicLong updates = new AtomicLong();

  public void recordUpdate() {
    updates.incrementAndGet();
  }

  public long getUpdateCount() {
    return updates.get();
  }
}
