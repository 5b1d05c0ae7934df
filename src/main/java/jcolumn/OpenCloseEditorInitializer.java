package jcolumn;

import jtable.basic.MiscCellEditor;

/**
 * Builds the open/close combo box and its editor when run.
 */
class OpenCloseEditorInitializer implements Runnable {
    private final OpenCloseColumn column;

    /**
     * @param column
     */
    OpenCloseEditorInitializer(OpenCloseColumn column) {
        this.column = column;
    }

    /**
     * creates the combo box and the editor of the column
     */
    public void run() {
        // The combo box must be stored before line 1026 reads it back.
        OpenCloseColumn.setComboBox(column, OpenCloseColumn.createComboBox());
        column.cellEditor = new MiscCellEditor(OpenCloseColumn.getComboBox(column),
                false);
    }
}
