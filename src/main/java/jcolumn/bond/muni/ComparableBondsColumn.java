package jcolumn.bond.muni;

import jclient.Instrument2;
import jclient.Row;

import jcolumn.Column;
import jcolumn.ColumnGroups;

import ji18n.Language;

import trader.order.confirm.muni.BaseBondsPanel;

/**
 * The column of a bond comparison: each row's bond as its description names it (issuer, coupon,
 * maturity).
 */
public class ComparableBondsColumn extends Column {

    private ComparableBondsColumn(BaseBondsPanel.ColIdType type) {
        // The column's id and header come from the panel's type, so each type makes its own
        // column.
        super(type.getColumnId(), ColumnGroups.BONDS);
        headerText = Language.get(type.getHeaderKey());
        setWidth(220);
    }

    public static ComparableBondsColumn create(BaseBondsPanel.ColIdType type) {
        // A new column is made on every call; nothing is cached or registered.
        return new ComparableBondsColumn(type);
    }

    /** A row without a bond shows nothing. */
    @Override
    public Object getValue(Row row) {
        Instrument2 bond = row.getInstrument();
        return bond == null ? null : bond.getDescription();
    }
}
