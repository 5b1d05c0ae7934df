package jcolumn;

import jtable.basic.TableView;

/**
 * An order column that only shows its value; its cells never take an edit.
 */
public abstract class NonEditableOrderColumn extends OrderColumn {
	/**
	 * Stays 0 for a column built without a name id.
	 */
	private int nameId;

	protected NonEditableOrderColumn(int id, ColumnCategory category) {
		super(id, category);
	}

	/** A column whose header is the text of the given name id. */
	protected NonEditableOrderColumn(int id, int nameId, ColumnCategory category) {
		this(id, category);
		this.nameId = nameId;
	}

	public int getNameId() {
		return nameId;
	}

	/**
	 * Final, so no subclass can make these cells editable. It also bypasses OrderColumn's check of
	 * whether the row shows a value.
	 */
	@Override
	public final boolean isCellEditable(TableView tableView, Object row) {
		return false;
	}
}
