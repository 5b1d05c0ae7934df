/*
 * Stops editing the owning price-unit cell when the SearchTextField invokes its click handler,
 * which PriceUnitEditor sets.
 */
package jcolumn.unit;

import veldaren.ClickHandler;

class EditorClickHandler implements ClickHandler {

    final PriceUnitEditor editor;
    final PriceUnitCell cell;

    EditorClickHandler(PriceUnitEditor editor, PriceUnitCell cell) {
        this.editor = editor;
        this.cell = cell;
    }

    public void clicked() {
        PriceUnitCell.notifyClicked(editor.cell);
    }
}
