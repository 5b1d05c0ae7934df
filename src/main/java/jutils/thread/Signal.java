package jutils.thread;

/** A flag one thread sets and another reads or waits for. */
public class Signal {
  private boolean value;

  public synchronized void set(boolean value) {
    this.value = value;
    notifyAll();
  }

  public synchronized boolean isSet() {
    return value;
  }

  /** Waits until the flag is set or the time has passed; returns the flag */
  public synchronized boolean await(long ms) throws InterruptedException {
    // A fixed deadline, so waking early, for example when the flag is set to false, only waits out
    // the rest of the time.
    long end = System.currentTimeMillis() + ms;
    while (!value && System.currentTimeMillis() < end) {
      // At least 1 ms, because wait(0) would wait with no end.
      wait(Math.max(1, end - System.currentTimeMillis()));
    }
    return value;
  }
}
