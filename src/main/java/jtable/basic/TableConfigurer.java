package jtable.basic;

import javax.swing.JTable;

/**
 * Applies the application-wide table settings to a newly registered table.
 */
class TableConfigurer {
    static void configure(JTable table) {
        // New tables take the current global grid setting, so they match the tables changed
        // earlier.
        TableGridLines.setGridLinesEnabled(table, TableGridLines.gridLinesEnabled());
    }
}
