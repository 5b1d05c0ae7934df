/*
 * Unrealized P&L column for the summary table, built on UnrPnLColumn. It returns null for rows
 * that hasNoValue flags and sorts them as Double.MAX_VALUE, so they gather at one end of the
 * order.
 */
package jcolumn.summary;

import jclient.ClientContext;
import jclient.Row;

import jcolumn.Layout;
import jcolumn.UnrPnLColumn;

public class UnrealPnLColumn extends UnrPnLColumn {

	public UnrealPnLColumn() {
		super(562, 1905);
	}

	@Override
	public void initColumn(ClientContext aClientContext, Layout aLayout, int aSortPolicy) {
		// The caller's sort policy is replaced by the column's own constant. The id is then set
		// again after super.initColumn, so it stays fixed whatever the base assigns.
		super.initColumn(aClientContext, aLayout, 562);
		setColumnId(562);
	}

	@Override
	public Object getValue(Row aRow) {
		Object value = aRow;
		if (AbstractExecReportColumn.NORISK == 0) {
			if (hasNoValue(aRow)) {
				return null;
			}
			value = super.getValue(aRow);
		}
		return value;
	}

	@Override
	protected double getSortValue(Row aRow) {
		if (hasNoValue(aRow)) {
			// Rows without a value take the largest double, so they sort past every real P&L
			// figure.
			return Double.MAX_VALUE;
		}
		return super.getSortValue(aRow);
	}
}
