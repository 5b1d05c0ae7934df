package trader.common;

import javax.swing.JTable;

import jclient.ClientContext;

import jtable.basic.TableGridLines;

/**
 * Gives a table the look the session's settings choose for all tables: their font and grid lines.
 */
public class TableStyler {
    public static void apply(JTable table) {
        table.setFont(ClientContext.getInstance().getFont());
        // Applies the grid line setting in force now; a later change needs another call.
        TableGridLines.setGridLinesEnabled(table, TableGridLines.gridLinesEnabled());
    }
}
