/*
 * Releases a window from its registry once it is closing or closed, then detaches itself, so a
 * later windowClosed event for the same window does not reach it.
 */
package jutils.thread;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
  final WindowRegistry owner;

  WindowCloseListener(WindowRegistry owner) {
    this.owner = owner;
  }
  @Override
  public void windowClosed(WindowEvent e) {
    owner.release(e.getWindow());
    e.getWindow().removeWindowListener(this);
  }
  @Override
  public void windowClosing(WindowEvent e) {
    owner.release(e.getWindow());
    e.getWindow().removeWindowListener(this);
  }
}
