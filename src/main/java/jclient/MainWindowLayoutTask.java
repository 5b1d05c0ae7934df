package jclient;

/**
 * Runs once the main window's components have sizes: fits the content to the viewport and scrolls
 * to the top.
 */
class MainWindowLayoutTask implements Runnable {
  final MainWindow window;

  MainWindowLayoutTask(MainWindow window) {
    this.window = window;
  }

  public void run() {
    // The relayout comes first, so the scroll bar's range fits the new size before it is set to
    // the top.
    MainWindow.relayout(window);
    MainWindow.scrollPaneOf(window).getVerticalScrollBar().setValue(0);
    MainWindow.centerPanelOf(window).revalidate();
  }
}
