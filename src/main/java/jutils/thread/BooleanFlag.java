/*
 * Holds one boolean behind the instance lock, so reads, toggles and swaps from different threads
 * are each atomic; toggle and getAndSet both return the value held before the change.
 */
package jutils.thread;

import jutils.Flag;

public class BooleanFlag implements Flag {

  private boolean value;

  public BooleanFlag() {}

  public BooleanFlag(boolean value) {
    super();
    this.value = value;
  }

  public synchronized boolean get() {
    return value;
  }

  public synchronized boolean isSet() {
    return value;
  }

  public synchronized boolean toggle() {
    boolean toggledValue = !value;
    return getAndSet(toggledValue);

  }

  public synchronized boolean getAndSet(boolean value) {
    boolean oldValue = this.value;
    this.value = value;
    // Returns the old value.
    return oldValue;
  }
}
