/*
 * Moves a combo between VIEW and MOUSE_OVER as the mouse enters and leaves it, with a hand cursor
 * while inside; the combo is fetched from the UI at each event.
 */
package veldaren;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows a combo in VIEW mode as hovered (MOUSE_OVER, hand cursor) while the mouse is over it.
 */
class CursorController extends MouseAdapter {
    final BladeEditableComboUI ui;

    CursorController(BladeEditableComboUI ui) {
        this.ui = ui;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        ComboPopupComponent combo = BladeEditableComboUI.comboOf(ui);
        // A disabled combo keeps its cursor and mode.
        if (combo == null || !combo.isEnabled()) return;
        combo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        if (combo.getMode() == BladeEditableComboMode.VIEW) combo.setMode(BladeEditableComboMode.MOUSE_OVER);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        ComboPopupComponent combo = BladeEditableComboUI.comboOf(ui);
        if (combo == null) return;
        combo.setCursor(Cursor.getDefaultCursor());
        // Only MOUSE_OVER returns to VIEW, so leaving during EDIT keeps editing.
        if (combo.getMode() == BladeEditableComboMode.MOUSE_OVER) combo.setMode(BladeEditableComboMode.VIEW);
    }
}
