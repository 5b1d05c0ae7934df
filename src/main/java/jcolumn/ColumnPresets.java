package jcolumn;

/**
 * The column presets of the ticker pages.
 */
final class ColumnPresets {
	/** The preset a default column set adds between its own columns. */
	static final ColumnPreset DEFAULT_PRESET = new ColumnPreset("Default", DefaultColumnIds.BASIC_PRESET_IDS, ColumnPreset.DEFAULT_IDS);

	/**
	 * Not instantiable; the class only holds the constant.
	 */
	private ColumnPresets() {
	}
}
