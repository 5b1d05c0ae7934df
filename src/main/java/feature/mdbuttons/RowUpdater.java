/*
 * For a model row whose contract has details and access, it detaches the table from the contract's
 * record, but only if the table is an AccessListener. It then redraws the row's overline columns
 * through MdButtonsUtilities.updateColumns, unless hasFullAccess() is true.
 */
package feature.mdbuttons;

import javax.swing.table.TableColumnModel;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.TickerItem;
import jclient.record.AccessListener;

import jtable.basic.ClickTarget;
import jtable.basic.PinkTable;
import jtable.basic.TableView;

import jutils.Log;

/**
 * Updates the overline columns of a single row of a table.
 */
class RowUpdater implements Runnable {

    final ClickTarget table;
    final TickerItem row;

    RowUpdater(ClickTarget table, TickerItem row) {
        this.table = table;
        this.row = row;
    }

    public void run() {
        // The view and column model are read once, before the try, and shared by the update below.
        TableView view = table.getView();
        TableColumnModel cmod = table.getColumnModel();
        try {
            // A null contract skips the detach step but still reaches the column update.
            Instrument2 contract = row.getContract();
            // the table itself is passed on as listener for the row's contract
            if (contract != null && row.getContract().hasDetails() && row.getContract().getAccess() != null
                    && row.isModelRow() && table instanceof AccessListener) {
                // CustomTable tables are unregistered through the overload that takes their page;
                // other tables use the plain overload.
                if ((PinkTable) table instanceof CustomTable) {
                    MdButtonsUtilities.removeRecord(row.getContract(), (AccessListener) table, ((CustomTable) (PinkTable) table).page());
                } else {
                    MdButtonsUtilities.removeRecord(row.getContract(), (AccessListener) table);
                }
            }
            // When hasFullAccess() is true, the columns are left as they are.
            boolean shouldRemove = MdButtonsUtilities.hasFullAccess();
            if (!shouldRemove) {
                MdButtonsUtilities.updateColumns(row, table, view, cmod);
            }
        } catch (NullPointerException ex) {
            Log.error("Row object is " + (row == null ? "null" : row));
        }
    }

}
