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
}
