package veldaren;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Handles the change of edit/viewPane mode
 */
public class ComboModeListener implements ChangeListener {
  final EditableComboPanel owner;

  protected ComboModeListener(EditableComboPanel owner) {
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
    // Only VIEW_PANE leaves edit mode. The three edit modes enter it, and a null mode throws.
    switch (mode) {
    case VIEW_PANE:
      EditableComboPanel.setEditMode(owner, false);
      break;
    case EDIT_POPUP:
    case VIEW_EDIT_POPUP:
    case EDIT_NO_POPUP:
      EditableComboPanel.setEditMode(owner, true);
      break;
    }
  }
}
