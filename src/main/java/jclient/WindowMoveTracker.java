/*
 * Adds one listener to the main window that, on each move while it shows, sets its user-moved flag
 * before calling its move handler.
 */
package jclient;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Tells the main window when the user moves it.
 */
public class WindowMoveTracker {
  private WindowMoveTracker() {
  }

  public static void register(final MainWindow window) {
    window.addComponentListener(new ComponentAdapter() {
      @Override
      public void componentMoved(ComponentEvent e) {
        // Moves reported while the window is not showing change nothing.
        if (window.isShowing()) {
          window.setUserMoved(true);
          window.onWindowMovedByUser();
        }
      }
    });
  }
}
