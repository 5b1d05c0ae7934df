/*
 * Preset built on a fixed id list, merged into the big category ids; apply sets the registry's
 * columns to exactly that list.
 */
package jcolumn;

class StaticIdColumn extends ColumnPreset {
	private static final int[] IDS = new int[]{
		2, 99, 500, 501, 502, 504, 505, 503, 508, 509, 510, 570, 573, 568, 569, 381, 351,
		358, 359
	};
	
	StaticIdColumn(String categoryName, int[] bigCategoryIds) {
		super(categoryName, 
			IntArrays.merge(bigCategoryIds, IDS), 
			DEFAULT_IDS);
	}

	@Override
	public void apply(Columns registry) {
		registry.setColumns(IDS);
	}
}
