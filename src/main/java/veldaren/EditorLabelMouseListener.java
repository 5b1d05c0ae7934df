package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the label starts editing when the combo is editable, otherwise it opens the list.
 */
class EditorLabelMouseListener extends MouseAdapter {
    final ComboEditorPanel owner;

    EditorLabelMouseListener(ComboEditorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        ComboPopupComponent combo = owner.getComboBox();
        // A disabled combo ignores clicks.
        if (!combo.isEnabled()) return;
        // When not editable, each click flips the list between open and closed.
        if (owner.isEditable()) combo.setMode(BladeEditableComboMode.EDIT);
        else combo.setPopupVisible(!combo.isPopupVisible());
    }
}
