package jutils.thread;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A flag that threads race to set: only one of them changes it.
 */
public class AtomicFlag {
  private final AtomicBoolean value = new AtomicBoolean();

  /** sets the flag to the value; true only for the caller that changed it */
  public boolean trySet(boolean newValue) {
    // This succeeds only if the flag held the opposite value, so setting it to the value it
    // already has returns false.
    return value.compareAndSet(!newValue, newValue);
  }
}
