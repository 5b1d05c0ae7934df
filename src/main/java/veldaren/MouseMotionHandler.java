package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * A handler that consumes mouse drag events when the owning pane requests it
 */
class MouseMotionHandler extends MouseMotionAdapter {

  final ActionTabbedPane owner;

  private MouseMotionHandler(ActionTabbedPane owner) {
    this.owner = owner;
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    // Listeners that check isConsumed, such as DragThresholdListener, then ignore this drag.
    if (ActionTabbedPane.shouldConsumeDrag(owner)) {
      e.consume();
    }
  }
}
