/*
 * Stops editing the price-unit cell when the editor's text field or unit combo fires an action.
 * PriceUnitEditor registers this listener on both.
 */
package jcolumn.unit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorActionListener implements ActionListener {

    final PriceUnitEditor editor;
    final PriceUnitCell cell;

    EditorActionListener(PriceUnitEditor editor, PriceUnitCell cell) {
        this.editor = editor;
        this.cell = cell;
    }

    public void actionPerformed(ActionEvent e) {
        PriceUnitCell.notifyActionPerformed(this.editor.cell);
    }
}
