package jclient;

/**
 * Runs the action with the window's wait cursor shown.
 */
class BusyRunnable implements Runnable {
  final BusyWindow owner;
  final Runnable action;

  BusyRunnable(BusyWindow owner, Runnable action) {
    this.owner = owner;
    this.action = action;
  }

  public void run() {
    // The wait cursor belongs to the owner window given at construction, while the action runs.
    BusyCursor.runWithBusy(owner, action);
  }
}
