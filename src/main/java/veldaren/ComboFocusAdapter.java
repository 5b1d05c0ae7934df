package veldaren;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.FocusManager;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;

import veldaren.plaf.FocusSuppressManager;
import jutils.Log;

/**
 * Keeps the owner's combo in edit mode only while focus stays inside it.
 */
class ComboFocusAdapter extends FocusAdapter {
  final ComboEditorPanel owner;

  ComboFocusAdapter(ComboEditorPanel owner) {
    super();
    this.owner = owner;
  }

  /** Moves the focus on unless the combo is in edit mode */
  @Override
  public void focusGained(FocusEvent e) {
    // Focus coming from a component outside the filter is skipped, so it passes the combo unless
    // the combo is editing.
    if (!owner.getTextEditor().isSameComponent(e.getOppositeComponent())) {
      return;
    }
    if (owner.getComboBox().getMode() != BladeEditableComboMode.EDIT) {
      FocusManager.getCurrentKeyboardFocusManager().focusNextComponent();
    }
  }

  /** Switches the combo back to view mode when the focus leaves it */
  @Override
  public void focusLost(FocusEvent fe) {
    Component opposite = owner.getComboBox();
    // An open popup keeps edit mode, since focus moves to the popup.
    if (((ComboPopupComponent) opposite).isPopupVisible()) {
      return;
    }
    opposite = fe.getOppositeComponent();

    // Focus moving to a component accepted by the filter keeps the mode
    if (owner.getTextEditor().isSameComponent(opposite)) {
      return;
    }

    if (opposite instanceof JRootPane) {
      return;
    }
    if (opposite instanceof JScrollPane) {
      return;
    }
    boolean editingPopup = false;

    // A suppressing focus manager tells whether the pending action is fired
    boolean result = editingPopup;
    KeyboardFocusManager keybFocus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    if (keybFocus instanceof FocusSuppressManager) {
      FocusSuppressManager manager = (FocusSuppressManager) keybFocus;
      // The suppressed flag is read and cleared in the same step, so it applies to one focus loss
      // only.
      result = manager.isSuppressed();
      manager.setSuppressed(false);
    }

    if (!result) {
      owner.getComboBox().setMode(BladeEditableComboMode.VIEW);
      return;
    }
    if (Log.hasText(owner.getText())) {
      // The pending event is created once and reused for later fires.
      if (owner.lastActionEvent == null) {
        owner.lastActionEvent =
            new ActionEvent(owner.getTextEditor(), ActionEvent.ACTION_PERFORMED, "");
      }

      owner.getTextEditor().notifyActionListeners(owner.lastActionEvent);
    }

    owner.getComboBox().setMode(BladeEditableComboMode.VIEW);
  }
}
