package jcolumn;

/**
 * A preset of columns the user can apply to a page: its columns are the big category's ids
 * followed by the small category's.
 */
public class ColumnPreset {
	/** The small category ids of a preset that names none of its own. */
	protected static final int[] DEFAULT_IDS = new int[0];

	private final String categoryName;
	private final int[] bigCategoryIds;
	private final int[] smallCategoryIds;

	public ColumnPreset(String categoryName, int[] bigCategoryIds, int[] smallCategoryIds) {
		this.categoryName = categoryName;
		this.bigCategoryIds = bigCategoryIds;
		this.smallCategoryIds = smallCategoryIds;
	}

	public String getCategoryName() {
		return categoryName;
	}

	protected int[] getColumnIds() {
		// The big category's ids come first, then the small category's.
		return IntArrays.merge(bigCategoryIds, smallCategoryIds);
	}

	/** Adds the preset's columns. */
	public void apply(Columns registry) {
		registry.addColumns(getColumnIds());
	}

	/** Takes the preset's columns away. */
	public void reset(Columns registry) {
		int[] ids = getColumnIds();
		for (int i = 0; i < ids.length; i++) {
			Column c = registry.getColumn(ids[i]);
			// An id the registry does not hold is skipped.
			if (c != null) {
				registry.remove(c);
			}
		}
	}

	public boolean isSelectable() {
		return true;
	}

	public String toString() {
		return categoryName;
	}
}
