/*
 * Passes mouse moves and drags over the table header straight to the ClickTarget's onHeaderMoved
 * and onHeaderDragged handlers.
 */
package jtable.basic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class HeaderMouseMotionListener implements MouseMotionListener {
  final ClickTarget ui;

  public void mouseMoved(MouseEvent event) {
    ui.onHeaderMoved(event);
  }

  public void mouseDragged(MouseEvent event) {
    ui.onHeaderDragged(event);
  }

  HeaderMouseMotionListener(ClickTarget ui) {
    this.ui = ui;
  }
}
