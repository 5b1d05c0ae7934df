/*
 * When run, gives the date-time column a new date-time cell editor from JTSDateCellEditor,
 * replacing any earlier one.
 */
package jcolumn;

import veldaren.JTSDateCellEditor;

class DateTimeEditorInitializer implements Runnable {
    public void run() {
        column.cellEditor = JTSDateCellEditor.newDateTimeEditorInstance();
    }

    final DateTimeColumn column;

    DateTimeEditorInitializer(DateTimeColumn dateTimeColumn) {
        super();
        column = dateTimeColumn;
    }
}
