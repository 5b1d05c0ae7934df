/*
 * Walks the table's view rows in order and calls MdButtonsUtilities.updateColumns for each Row,
 * skipping other JtsRow types. The view and column model are read once and shared by every call.
 */
package feature.mdbuttons;

import javax.swing.table.TableColumnModel;

import jclient.Row;

import jtable.basic.ClickTarget;
import jtable.basic.TableView;
import jtable.jtsrow.JtsRow;

/**
 * Runnable that updates the overline columns of every row of a table
 */
class TableRowVisitor implements Runnable {

    final ClickTarget table;

    TableRowVisitor(ClickTarget table) {
        this.table = table;
    }

    public void run() {
        boolean isIfTrue = MdButtonsUtilities.debugFlag;
        TableView view = table.getView();
        TableColumnModel cmod = table.getColumnModel();
        int idx = 0;
        // The row count is read again on each pass, so rows added or removed during the loop
        // change the bound.
        for (int i = idx; i < table.getView().getRows().size(); i++) {
            JtsRow row = (JtsRow) table.getView().getRows().get(i);
            if (isIfTrue || row instanceof Row) {
                MdButtonsUtilities.updateColumns((Row) row, table, view, cmod);
            }
            // With the debug flag set, only the first row is updated.
            if (isIfTrue) {
                break;
            }
        }
    }
}
