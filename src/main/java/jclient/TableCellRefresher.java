/*
 * Runnable that refreshes one JTable cell. When the model is a RowTableModel, it looks up the row
 * id by index and calls update on the cell at that column.
 */
package jclient;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import jtable.jtsrow.RowTableModel;
import jutils.ClientUtils;

class TableCellRefresher implements Runnable {

    final JTable table;
    final int row;
    final int column;
    final QAHelper helper;

    TableCellRefresher(QAHelper qahelper, JTable jtable, int i, int j) {
        helper = qahelper;
        table = jtable;
        row = i;
        column = j;
    }

    public void run() {
        // Exceptions, such as a row index outside the rows list, are logged rather than passed on.
        try {
            TableModel jTable = table.getModel();
            if (!(jTable instanceof RowTableModel)) {
                return;
            }

            RowTableModel rowModel = (RowTableModel) table.getModel();
            Object rowId = rowModel.getRows().get(row);
            rowModel.getCell(column, row).update(rowModel, rowId, null, true);
        } catch (Exception ex) {
            ClientUtils.logException(ex);
        }
    }
}
