/*
 * Runnable that gives an ExpireTimeColumn a new time cell editor and a new no-seconds time editor.
 */
package jcolumn;

import veldaren.JTSDateCellEditor;

class ExpireTimeEditorInitializer implements Runnable {
    private final ExpireTimeColumn column;

    /**
     * @param column
     */
    ExpireTimeEditorInitializer(ExpireTimeColumn column) {
        this.column = column;
    }

    /**
     * creates the time editors of the column
     */
    public void run() {
        // Assigns the column's field directly, so the column keeps its previous editor until run
        // executes.
        column.cellEditor=JTSDateCellEditor.newTimeEditorInstance();
        ExpireTimeColumn.setNoSecondsEditor(column, JTSDateCellEditor.newTimeNoSecEditorInstance());
    }
}
