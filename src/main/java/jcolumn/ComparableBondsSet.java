/*
 * Column set for a comparable-bonds panel. Populating clears the columns and adds one
 * comparable-bonds column, and depopulating clears them. The set is neither editable nor
 * user-selectable.
 */
package jcolumn;

import jcolumn.bond.muni.ComparableBondsColumn;

import trader.order.confirm.muni.BaseBondsPanel;

/** defines the column set for the BondCompare panel */
class ComparableBondsSet extends ColumnSet {

    ComparableBondsSet(String name, int[] order, int[] width) {
        super(name, order, width);
    }

    /*-----------------------------*/
    @Override
    public void populate(Columns cols) {
        // Clearing first keeps repeated populate calls from appending to columns already present.
        cols.clear();
        cols.add(ComparableBondsColumn.create(BaseBondsPanel.ColIdType.COMPARABLE));
    }
    /*-----------------------------*/
    @Override
    public void depopulate(Columns cols) {
        cols.clear();
    }
    /*-----------------------------*/
    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isUserSelectable() { return false; }
}
