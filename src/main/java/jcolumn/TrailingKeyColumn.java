package jcolumn;

import java.util.Comparator;

import jclient.Cell;
import jclient.Row;

import ji18n.Language;

import jfix.TrailingKey;

import jibtypes.OrderType;

import jcolumn.sort.SortModel;

/**
 * The trailing amount of a trailing order: the amount its stop trails the market by, or the
 * percent of the price a trailing-percent order trails by. Rows of other orders are blank and
 * sort last.
 */
public class TrailingKeyColumn extends OrderColumn {
	public static final int ID = 3011;

	public TrailingKeyColumn() {
		super(ID, ColumnGroups.ADJUSTABLE_STOP);
		setWidth(55);
		m_alignment = javax.swing.SwingConstants.RIGHT;
		headerText = Language.get("Trailing_Amount");
		tooltip = Language.get("Trailing_Amount_Tip");
	}

	/** The row's trailing amount; null for a row without a trailing order, or one whose amount is not set. */
	static TrailingKey getTrailingKey(Row row) {
		Cell cell = row == null ? null : row.getCell();
		if (cell == null) {
			return null;
		}
		OrderType type = cell.getOrderType();
		if (type.usesTrailingPercent()) {
			// For trailing-percent orders the percent is in the aux price. Double.MAX_VALUE there
			// means it is not set.
			return cell.getAuxPrice() == Double.MAX_VALUE ? null : new TrailingKey(cell.getAuxPrice(), true);
		}
		// Other trailing orders use the stop offset. Both 0 and Double.MAX_VALUE mean it is not
		// set.
		if (type.isTrailing() && cell.getStopOffset() != 0 && cell.getStopOffset() != Double.MAX_VALUE) {
			return new TrailingKey(cell.getStopOffset(), false);
		}
		return null;
	}

	@Override
	public Object getValue(Row row) {
		TrailingKey key = getTrailingKey(row);
		return key == null ? null : key.toString();
	}

	@Override
	public Comparator getComparator(SortModel model) {
		// A new comparator is made on each call.
		return new TrailingKeyComparator(this);
	}
}
