package jcolumn;

/**
 * Column ids of the default layouts and presets. 0 is the underlying (symbol) column, 99 the
 * main column of a page; 3000, 3020 and 3004 are the group columns, 3004 the main one.
 */
public final class DefaultColumnIds {
	/** Columns a page built from the defaults always has. */
	public static final int[] REQUIRED = {0, 99};

	/** Columns of the main part of a layout. */
	public static final int[] PRIMARY_LAYOUT_IDS = {0, 99};

	/** Columns of a layout's group part. */
	public static final int[] SECONDARY_LAYOUT_IDS = {3000, 3020, 3004};

	/**
	 * The symbol and main columns with the bid, ask and last prices (BidPriceColumn, AskPriceColumn,
	 * LastPriceColumn) and the volume (DoubleSourceVolumeColumn), then the order row's status and
	 * transmit button (StatusColumn, TransOrderColumn).
	 */
	public static final int[] BASIC_PRESET_IDS = {0, 99, 3, 4, 5, 7, 3301, 3297};

	/**
	 * Just the two required columns, symbol then main.
	 */
	public static final int[] COMPACT_PRESET_IDS = {0, 99};

	public static final int[] EXTENDED_IDS = {59, 58, 398, 399, 61};

	public static final int[] EXTENDED_EXTRA_IDS = {383, 384, 385, 386, 387, 388};

	/** Columns that stay hidden while not displayed. */
	public static final int[] HIDDEN_IDS = {394, 395};

	/**
	 * Holds constants only.
	 */
	private DefaultColumnIds() {
	}
}
