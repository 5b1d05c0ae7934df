/*
 * Preset whose apply adds the extended ids, then the extended extra ids, then column 393, then 23
 * as an extra column; column id lookup is inherited unchanged.
 */
package jcolumn;

class ExtendedColumns extends ColumnPreset {

	ExtendedColumns(String categoryName, int[] bigCategoryIds,
			int[] smallCategoryIds) {
		super(categoryName, bigCategoryIds, smallCategoryIds);
	}

	@Override
	protected int[] getColumnIds() {
		return super.getColumnIds();
	}
	
	@Override
	public void apply(Columns registry) {
		registry.addColumns(DefaultColumnIds.EXTENDED_IDS);
		registry.addColumns(DefaultColumnIds.EXTENDED_EXTRA_IDS);
		registry.addColumn(393);
		registry.addExtraColumn(23);
	}
}
