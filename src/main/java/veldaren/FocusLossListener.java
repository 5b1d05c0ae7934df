package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Listens to the focus losses and passes them to the owner
 */
class FocusLossListener extends FocusAdapter {

  final EditorPanel owner;

  FocusLossListener(EditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public void focusLost(FocusEvent e) {
    // Forwards to EditorPanel's static handler with the owning panel.
    EditorPanel.handleFocusLost(owner, e);
  }
}
