package veldaren;

import javax.swing.JLabel;

/**
 * The label card of a combo editor: shows the value in bold while the combo is not being edited.
 * It takes focus so keyboard traversal stops at the combo.
 */
class EditorLabel extends JLabel {
    final ComboEditorPanel owner;

    EditorLabel(ComboEditorPanel owner) {
        this.owner = owner;
        // Opaque, so its background colour covers the combo behind it.
        setOpaque(true);
        setFocusable(true);
    }
}
