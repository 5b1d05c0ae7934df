/*
 * Table row that wraps one contract and carries a mutable selection flag. Equality and hash depend
 * only on the contract, so rows for equal contracts match whatever their selection state.
 */
package feature.rss.newswire;

import jclient.ContractInfo;

import jutils.Utils;

public class NewsRow {

	private final ContractInfo contract;

	private boolean selected;

	public ContractInfo getContract() {
		return contract;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public NewsRow(ContractInfo s) {
		this.contract = s;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null contract makes this throw a NullPointerException.
		result = prime * result + contract.hashCode();
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (!(other instanceof NewsRow))
			return false;
		NewsRow that = (NewsRow) other;
		return Utils.equal(this.contract, that.contract);
	}
}
