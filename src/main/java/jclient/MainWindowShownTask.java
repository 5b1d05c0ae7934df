package jclient;

/**
 * Runs after the main window is shown: its position is adjusted to the IBis setting.
 */
class MainWindowShownTask implements Runnable {
  final MainWindow window;

  MainWindowShownTask(MainWindow window) {
    this.window = window;
  }

  public void run() {
    window.applyIbisAdjustment();
  }
}
