package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Listens to the focus losses and passes them to the owner
 */
class FocusLossListener extends FocusAdapter {

  final ComboEditorPanel owner;

  FocusLossListener(ComboEditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public void focusLost(FocusEvent e) {
    // The owning panel's focus handling decides whether the combo leaves edit mode.
    new ComboFocusAdapter(owner).focusLost(e);
  }
}
