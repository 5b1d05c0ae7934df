package jcolumn;

import jclient.Instrument2;
import jclient.Row;

import ji18n.Language;

import jcolumn.sort.SortModel;
import jcolumn.sort.TextColumnSorter;

/**
 * The yield optimizer's symbol field (731), the first column of its three tables: the symbol of the
 * row's contract.
 */
public class OptimizerSymbolColumn extends Column implements jcolumn.sort.ComparatorSource {
	public static final int ID = 731;

	public OptimizerSymbolColumn() {
		super(ID, ColumnGroups.OPTIMIZER_SBL);
		setTitle(Language.get("Symbol"));
	}

	static String symbolOf(Row row) {
		Instrument2 instrument = row.getInstrument();
		// A row with no contract has no symbol.
		return instrument == null ? null : instrument.getSymbol();
	}

	@Override
	public Object getValue(Row row) {
		return symbolOf(row);
	}

	/**
	 * Holds no state, so one comparator serves every instance and ignores the sort model.
	 */
	private static final java.util.Comparator SORT = new TextColumnSorter() {
		public String getStringValue(Row row) {
			return symbolOf(row);
		}
	};

	public java.util.Comparator getComparator(SortModel model) {
		return SORT;
	}
}
