package jtable.basic;

import java.awt.Color;

/**
 * Colours the tables share.
 */
public final class TableColors {
	/** The colour of grid lines a table shows on request: the pink grid of PinkTable. */
	public static final Color GRID_COLOR = PinkTable.PINK_GRID_COLOR;

	/**
	 * Holds constants only and is never instantiated.
	 */
	private TableColors() {
	}
}
