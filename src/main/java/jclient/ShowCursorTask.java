package jclient;

/**
 * Raises the window's busy count and shows the wait cursor.
 */
class ShowCursorTask implements Runnable {
  final BusyWindow owner;

  ShowCursorTask(BusyWindow owner) {
    this.owner = owner;
  }

  /**
   * Each run raises the busy count once; running it twice raises it twice.
   */
  public void run() {
    BusyCursor.pushBusyFor(owner);
  }
}
