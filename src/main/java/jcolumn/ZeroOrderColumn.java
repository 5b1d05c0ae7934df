/*
 * Preset whose apply adds column 393 to the registry and nothing else.
 */
package jcolumn;

class ZeroOrderColumn extends ColumnPreset {
	ZeroOrderColumn(String categoryName, int[] bigCategoryIds, int[] smallCategoryIds) {
		super(categoryName, bigCategoryIds, smallCategoryIds);
	}

	@Override
	public void apply(Columns registry) {
		registry.addColumn(393);
	}
}
