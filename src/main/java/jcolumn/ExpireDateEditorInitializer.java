package jcolumn;

import veldaren.JTSDateCellEditor;

/**
 * Builds the date editor of an expire date column when run.
 */
class ExpireDateEditorInitializer implements Runnable {
    private final ExpireDateColumn column;

    /**
     * @param column
     */
    ExpireDateEditorInitializer(ExpireDateColumn column) {
        this.column = column;
    }

    /**
     * creates the date editor of the column
     */
    public void run() {
        // Replaces any editor the column already had.
        column.cellEditor=JTSDateCellEditor.newDateEditorInstance();
    }
}
