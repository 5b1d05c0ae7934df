package trader.option.data;

import javax.swing.SwingConstants;

import jcolumn.Column;
import jcolumn.ColumnFormat;

/**
 * Aligns the cells of a chain side's columns to the right.
 */
class RightColumnFormat implements ColumnFormat {
    /**
     * Every column is aligned right. The column passed in is not read.
     */
    public int getAlignment(Column column) {
        return SwingConstants.RIGHT;
    }
}
