package jalrorio;

import jfix.Contract2;

import jsecdef.CellDescriptor;
import jsecdef.ColumnIdEnum;
import jsecdef.ColumnSet;

/**
 * A cell of the combo builder's column set (ColumnSetPanel, which makes one for each of its
 * columns): the column's values in the cell's list, which a combo box shows through a
 * ComboBoxModelAdapter. The strategy filters visit these cells.
 */
public class ComboColumnCell extends CellDescriptor {
    /**
     * The column id is the cell's key: fillChoices matches cells on it.
     */
    public ComboColumnCell(ColumnIdEnum columnId, Contract2 contract, boolean readonly, ColumnSet set) {
        super(columnId);
    }
}
