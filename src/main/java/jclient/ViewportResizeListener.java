package jclient;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Follows the main window's viewport: when it is resized the scroll content takes its width.
 */
class ViewportResizeListener extends ComponentAdapter {
  final MainWindow window;

  ViewportResizeListener(MainWindow window) {
    this.window = window;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    // Runs on every resize, so the content width follows each change of the viewport.
    MainWindow.relayout(window);
  }
}
