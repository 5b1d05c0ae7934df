package veldaren;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus given to the editor's panel goes on to the card shown: the text part while editing,
 * else the label.
 */
class EditorPanelFocusListener extends FocusAdapter {
    final ComboEditorPanel owner;

    EditorPanelFocusListener(ComboEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The mode is read at the moment focus arrives, so focus follows any switch into or out of
        // EDIT.
        if (owner.getComboBox().getMode() == BladeEditableComboMode.EDIT)
            owner.getTextEditor().getEditorComponent().requestFocusInWindow();
        else
            owner.getLabel().requestFocusInWindow();
    }
}
