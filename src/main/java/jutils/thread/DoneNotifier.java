package jutils.thread;

/** Simple runnable class to fire done on the event dispatch thread */
class DoneNotifier implements Runnable {
  final BackgroundWorker owner;

  DoneNotifier(BackgroundWorker owner) {
    this.owner = owner;
  }
  /**
   * Runs either directly on the EDT or later from the shared EDT dispatcher, through fireDone.
   */
  public void run() {
    owner.done();
  }
}
