package jclient;

/**
 * Drops all busy levels of the window and shows the normal cursor.
 */
class ResetCursorTask implements Runnable {
  final BusyWindow owner;

  ResetCursorTask(BusyWindow owner) {
    this.owner = owner;
  }

  public void run() {
    // This clears every busy level at once, not a single one.
    BusyCursor.resetBusyFor(owner);
  }
}
