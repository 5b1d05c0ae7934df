package jcolumn;

import jfix.Contract2;

/**
 * A group of columns in the column chooser, known by its view id and name. A category applies to
 * every contract unless a subclass says otherwise.
 */
public class ColumnCategory {
	private final int viewId;
	private final String name;

	public ColumnCategory(int viewId, String name) {
		this.viewId = viewId;
		this.name = name;
	}

	public int getViewId() {
		return viewId;
	}

	public String getName() {
		return name;
	}

	/** Whether the category's columns apply to the contract. */
	public boolean isApplicable(Contract2 contract) {
		// Every contract, unless a subclass narrows this as BondsCategory does.
		return true;
	}

	@Override
	public String toString() {
		return name;
	}
}
