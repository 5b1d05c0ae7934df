package jclient;

/**
 * Lowers the window's busy count; the normal cursor returns at 0.
 */
class HideCursorTask implements Runnable {
  final BusyWindow owner;

  HideCursorTask(BusyWindow owner) {
    this.owner = owner;
  }

  public void run() {
    // Each run undoes one push, so run it once for each busy push.
    BusyCursor.popBusyFor(owner);
  }
}
