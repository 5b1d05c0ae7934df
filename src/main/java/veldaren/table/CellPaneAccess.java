package veldaren.table;

import javax.swing.CellRendererPane;

import veldaren.table.tree.TreeTable;

/**
 * Makes the renderer pane of a tree table, through which a row that paints itself spans columns.
 */
public final class CellPaneAccess {
    private CellPaneAccess() {
    }

    public static CellRendererPane createPane(TreeTable table) {
        // Only this class can create a CellPaneAccess, because its constructor is private.
        return new TableCellPane(table, new CellPaneAccess());
    }
}
