package feature.description;

import trader.common.tag.Tag;

/**
 * Titled entries and their values, laid out over a number of columns.
 */
public class GroupEntry extends Entry {

	/**
	 * Held as given, not copied; entries() hands out this same array.
	 */
	private final Entry[] entries;
	/**
	 * The number of columns the renderer spreads the entries over; nothing here checks its range.
	 */
	private final int columns;
	private final boolean singleColumn;

	public GroupEntry(Tag tag, Entry[] entries, int columns, boolean singleColumn) {
		super(tag);
		this.entries = entries;
		this.columns = columns;
		this.singleColumn = singleColumn;
	}

	public Entry[] entries() {
		return entries;
	}

	public int columns() {
		return columns;
	}

	/** Entries are not indented under their titles. */
	public boolean isSingleColumn() {
		return singleColumn;
	}
}
