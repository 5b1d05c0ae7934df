package veldaren;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handles the change of edit/viewPane mode
 */
public class ComboModeListener implements ChangeListener {
  final ComboEditorPanel owner;

  protected ComboModeListener(ComboEditorPanel owner) {
    this.owner = owner;
  }

  /**
   * Handles a change of mode
   *
   * @param e the event
   */
  public void stateChanged(ChangeEvent e) {
    // The cast requires the event source to be a ComboPopupComponent.
    ComboPopupComponent sender = (ComboPopupComponent) e.getSource();
    BladeEditableComboMode mode = sender.getMode();
    // Only VIEW leaves edit mode; EDIT and an open popup enter it, the mouse over changes nothing,
    // and a null mode throws.
    switch (mode) {
    case VIEW:
      owner.resetForDisplay();
      break;
    case EDIT:
    case POPUP_VISIBLE:
      owner.beginEditing();
      break;
    default:
      break;
    }
  }
}
