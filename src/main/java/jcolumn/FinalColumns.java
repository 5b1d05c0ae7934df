/*
 * Preset that replaces the registry's contents with columns 530 to 534 on apply and empties the
 * registry on reset; it reports itself as not selectable.
 */
package jcolumn;

final class FinalColumns extends ColumnPreset {
	FinalColumns(String categoryName, int[] bigCategoryIds, 
		int[] smallCategoryIds) {
		super(categoryName, bigCategoryIds, smallCategoryIds);
	}

	@Override
	public void apply(Columns registry) {
		registry.clear();
		registry.addColumn(530);
		registry.addColumn(531);
		registry.addColumn(532);
		registry.addColumn(533);
		registry.addColumn(534);
	}
	
	@Override
	public void reset(Columns registry) {
		registry.clear();
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
