package jcolumn;

import jclient.Row;

/**
 * The contract description column whose text is the contract's full description on one line.
 */
public class ContractSingleDescColumn extends DescriptionColumn {

	/** the full one-line description of the row's contract, empty when it has none */
	public String getSingleDesc(Row row) {
		// No vendor, so the instrument's own label; full, so with the exchange.
		return getDescription(row, null, true);
	}

	/**
	 * Lays out again the pages of the layout, or of every layout of the session when none is
	 * given, so the description column shows its current text.
	 */
	public static void applyLayout(Layout layout) {
		for (Object item : jclient.ClientContext.getInstance().getSession().getLayouts().getAll()) {
			// Compared by identity, so only that very layout object is laid out again.
			if (layout == null || item == layout) {
				((Layout) item).apply();
			}
		}
	}
}
