package norveza;

import jtable.basic.IndexedArrayList;

/**
 * The rows of the ClickTrader ladder, one a price level from the highest price down. Every fifth
 * row is marked, counted from the row of the price zone: the zone offset is that row's position
 * within its group of five.
 */
@SuppressWarnings("serial")
public class ClickTraderRowList extends IndexedArrayList {
	private int zoneOffset;

	public int getZoneOffset() {
		return zoneOffset;
	}

	/** Anchors the price zone at the given display row. */
	public void setZoneRow(int row) {
		// Java's % keeps the sign: row -3 gives -3 + 5 = 2, so every row lands in 0..4; row 20
		// gives 0.
		zoneOffset = ((row % 5) + 5) % 5;
	}
}
