package jsecdef;

import javax.swing.JTable;

/**
 * The table of contract definitions a column set fills: one column a cell of the set (the columns
 * are added by the cells, CellDescriptor.addTo).
 */
public class SecDefTable extends JTable {
    public SecDefTable() {
        // Off, so a model change does not drop the columns the cells added.
        setAutoCreateColumnsFromModel(false);
    }
}
