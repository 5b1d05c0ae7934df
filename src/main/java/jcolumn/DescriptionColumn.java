package jcolumn;

import jclient.Instrument2;
import jclient.Row;

/**
 * The column that describes each row's contract: its label, with the exchange when full.
 */
public class DescriptionColumn extends Column implements jcolumn.sort.ComparatorSource {
	/** The main column of a page, first in its layout (DefaultColumnIds.REQUIRED); 0 is the symbol column. */
	public static final int ID = 99;

	public DescriptionColumn() {
		super(ID, "Description");
	}

	@Override
	public Object getValue(Row row) {
		// The short form, without the exchange.
		return getDescription(row, null, false);
	}

	/**
	 * The description of the row's instrument, empty when it has none. vendor names the data
	 * vendor whose naming the layout asks for; null, or a vendor the instrument has no own naming
	 * for, gives the instrument's own label.
	 */
	public static String getDescription(RowAccessor ra, String vendor, boolean full) {
		Instrument2 instrument = ra.getInstrument();
		// An empty instrument gives "", never null, so sorting and display need no null case.
		if (Instrument2.isEmpty(instrument)) {
			return "";
		}
		return instrument.getName(full);
	}

	/** Rows sort by their description's text. */
	private static final java.util.Comparator SORT = new jcolumn.sort.TextColumnSorter() {
		public String getStringValue(Row row) {
			return getDescription(row, null, false);
		}
	};

	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		return SORT;
	}

	/** the colours a description cell is drawn in */
	protected java.awt.Color m_fg = javax.swing.UIManager.getColor("Table.foreground");
	protected java.awt.Color m_bg = javax.swing.UIManager.getColor("Table.background");
}
