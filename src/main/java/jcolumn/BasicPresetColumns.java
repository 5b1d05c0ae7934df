/*
 * Column preset whose apply adds the basic preset ids to the given registry.
 */
package jcolumn;

class BasicPresetColumns extends ColumnPreset {
	BasicPresetColumns(String categoryName, int[] bigCategoryIds, int[] smallCategoryIds) {
		super(categoryName, bigCategoryIds, smallCategoryIds);
	}

	@Override
	public void apply(Columns registry) {
		registry.addColumns(DefaultColumnIds.BASIC_PRESET_IDS);
	}
}
