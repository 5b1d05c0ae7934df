/*
 * Runnable that builds every time-in-force editor for a TIFColumn and installs each through the
 * column's static setters. It creates a combo box and its cell editor, plus date, time, number,
 * text and VWAP-time editors.
 */
package jcolumn;

import jtable.basic.MiscCellEditor;

import veldaren.DateFieldEditor;
import veldaren.JTSDateCellEditor;
import veldaren.NumberFieldEditor;
import veldaren.TextFieldEditor;
import veldaren.TifComboBox;
import veldaren.TimeFieldEditor;

class TifEditorInitializer implements Runnable {
    private final TIFColumn column;

    /**
     * @param column
     */
    TifEditorInitializer(TIFColumn column) {
        this.column = column;
    }

    /**
     * creates the editors of the column
     */
    public void run() {
        TIFColumn.setTifComboBox(column, new TifComboBox(true));
        // Reads back the combo box stored on the line above, so these two steps must stay in this
        // order.
        TIFColumn.setComboEditor(column, new MiscCellEditor(TIFColumn.getTifComboBox(column), false));
        TIFColumn.setDateFieldEditor(column, new DateFieldEditor());

        TIFColumn.setTimeFieldEditor(column, new TimeFieldEditor());
        TIFColumn.setNumberFieldEditor(column, new NumberFieldEditor());
        TIFColumn.setTextFieldEditor(column, new TextFieldEditor());
        TIFColumn.setVwapTimeEditor(column, JTSDateCellEditor.newVWAPTimeEditor());
    }
}
