/*
 * Moves the caret to the end of the existing text when the editor's price field gains focus, so
 * typing continues after the current price.
 */
package jcolumn.unit;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import jutils.Log;

class EditorFocusListener extends FocusAdapter {

    final PriceUnitEditor editor;
    final PriceUnitCell cell;

    EditorFocusListener(PriceUnitEditor editor, PriceUnitCell cell) {
        this.editor = editor;
        this.cell = cell;
    }

    @Override
    public void focusGained(FocusEvent aEvent) {
        String currentText = PriceUnitEditor.getTextField(editor).getText();
        // Skipped when there is no text to move past.
        if (Log.isNotEmpty(currentText)) {
            PriceUnitEditor.getTextField(editor).setCaretPosition(currentText.length());
        }
    }

}
