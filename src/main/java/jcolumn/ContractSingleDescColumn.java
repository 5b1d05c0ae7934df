package jcolumn;

import jclient.Row;

/**
 * The contract description column whose text is the contract's full description on one line.
 */
public class ContractSingleDescColumn extends DescriptionColumn {

	/** the full one-line description of the row's contract, empty when it has none */
	public String getSingleDesc(Row row) {
		return getDescription(row, null, true);
	}
}
