package jclient;

import javax.swing.SwingUtilities;

import belvalio.UpgradeHistory;

/**
 * Runs shortly after the main window opened (and again after the user moved it): counts the
 * prompt in the upgrade history and shows the notice.
 */
class UpgradeCheck implements Runnable {
  final MainWindow window;
  final UpgradeHistory history;
  final UpgradeNotice notice;

  UpgradeCheck(MainWindow window, UpgradeHistory history, UpgradeNotice notice) {
    this.window = window;
    this.history = history;
    this.notice = notice;
  }

  public void run() {
    // Every run counts, so a run again after a move counts once more.
    history.setCount(history.getCount() + 1);
    // The window's pending upgrade task is cleared, as this run is under way.
    MainWindow.setUpgradeTask(window, null);
    // Only showing the label goes to the event thread; the count and the task change on the
    // running thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        notice.showNotice();
      }
    });
  }
}
