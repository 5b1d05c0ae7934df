package belvalio.chart;

import ji18n.Language;

import trader.common.IconKey;

/**
 * How a chart window lays out its sub charts: a grid, side by side, one above the other, or where
 * the user put them.
 */
public enum TileStyle {
	TILED("Tile_Grid", "tile_grid.png"),
	HORIZONTAL("Tile_Horizontal", "tile_horizontal.png"),
	VERTICAL("Tile_Vertical", "tile_vertical.png"),
	CUSTOM("Tile_Custom", "tile_custom.png");

	private final String key;
	private final IconKey image;

	TileStyle(String key, String image) {
		this.key = key;
		// Each icon key is built once, when the constant is created.
		this.image = new IconKey(image);
	}

	public String label() {
		// The label is looked up on each call, so it follows the client's language.
		return Language.get(key);
	}

	public IconKey image() {
		return image;
	}
}
