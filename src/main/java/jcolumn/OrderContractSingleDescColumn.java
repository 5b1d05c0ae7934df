package jcolumn;

import jclient.Row;

/**
 * The contract description column of order rows, on one line.
 */
public class OrderContractSingleDescColumn extends DescriptionColumn {

	/** the full one-line description of the order row's contract, empty when it has none */
	public String getOrderSingleDesc(Row row) {
		// All the description rules live in DescriptionColumn; this column only fixes the
		// arguments.
		return getDescription(row, null, true);
	}
}
