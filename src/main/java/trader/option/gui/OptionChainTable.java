package trader.option.gui;

import javax.swing.JTable;

/**
 * The table of an option chain: calls and puts of each strike side by side.
 */
public class OptionChainTable extends JTable {

    /** A column came or went: the header and rows are laid out anew over the columns left. */
    static void updateColumns(OptionChainTable table) {
        if (table.getTableHeader() != null) {
            table.getTableHeader().resizeAndRepaint();
        }
        table.revalidate();
        table.repaint();
    }

    /** Selects the line that shows the row, when the table shows it. */
    public void selectRow(jclient.Row row) {
        if (!(getModel() instanceof trader.common.data.table.DataTable)) {
            return;
        }
        int line = ((trader.common.data.table.DataTable) getModel()).indexOfRow(row);
        if (line >= 0 && line < getRowCount()) {
            int view = convertRowIndexToView(line);
            setRowSelectionInterval(view, view);
            scrollRectToVisible(getCellRect(view, 0, true));
        }
    }
}
