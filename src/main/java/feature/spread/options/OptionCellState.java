package feature.spread.options;

import jalrorio.ComboColumnCell;
import jalrorio.SpreadContext;

import jsecdef.ColumnIdEnum;
import jsecdef.ColumnSet;

/**
 * A column of a spread left open: the cell whose value is still to be chosen (none or several of
 * its values are selected), together with the other open columns and the spread.
 */
public class OptionCellState {
    private final ColumnSet options;
    private final ComboColumnCell cell;
    private final SpreadContext spread;

    public OptionCellState(ColumnSet options, ComboColumnCell cell, SpreadContext spread) {
        this.options = options;
        this.cell = cell;
        this.spread = spread;
    }

    public ColumnIdEnum getColumnId() {
        return cell.getColumnId();
    }

    /** the values the column may still take: the selected ones, or all when none is selected */
    public Object[] getChoices() {
        // Selected values win, in the list's selection order.
        Object[] selected = cell.getList().getSelectedValues();
        if (selected.length > 0) {
            return selected;
        }
        // With none selected, every value of the list's model is a choice, in model order; an
        // empty model gives an empty array.
        Object[] all = new Object[cell.getList().getModel().getSize()];
        for (int i = 0; i < all.length; i++) {
            all[i] = cell.getList().getModel().getElementAt(i);
        }
        return all;
    }
}
