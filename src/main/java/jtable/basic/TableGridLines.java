/*
 * Holds one static grid-line flag: setVisible stores it and pushes it to each table
 * TableTaskRunner visits, while setGridLinesEnabled applies a value to a single table.
 */
package jtable.basic;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * The application-wide grid line setting of tables; changing it updates every registered table.
 */
public class TableGridLines {
    private static boolean visible;

    public static boolean gridLinesEnabled() {
        return visible;
    }

    public static void setVisible(boolean flag) {
        visible = flag;
        TableTaskRunner.forEachTable(new TableVisitor() {
            public void visit(JTable table) {
                setGridLinesEnabled(table, visible);
            }
        });
    }

    public static void setGridLinesEnabled(JTable table, boolean enable) {
        table.setShowGrid(enable);
        // One pixel of spacing leaves room for the grid lines, and zero spacing lets the cells
        // touch while the grid is off.
        table.setIntercellSpacing(enable ? new Dimension(1, 1) : new Dimension(0, 0));
        table.repaint();
    }
}
