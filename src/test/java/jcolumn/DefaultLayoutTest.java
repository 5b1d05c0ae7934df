package jcolumn;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DefaultLayoutTest {
	/** Inserted columns go in front, so the main column 99 leads, then the symbol column 0 (the option implied volatility 59 last of them); the preset adds the prices, the volume and the order row's status and transmit columns. */
	@Test
	void defaultLayoutLeadsWithTheMainAndSymbolColumnsAndShowsThePrices() {
		// The catalogue is initialised before the registry builds the layout.
		TickerColumns.initialize();

		Columns columns = ColumnRegistry.defaultColumns.createLayout().getColumns();

		int[] ids = new int[columns.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((Column) columns.get(i)).getId();
		}
		// The exact order is 99, 0, 30, 29, 28, 59, then bid, ask, last, volume, status 3301 and
		// transmit 3297. Adding or moving a column breaks this.
		assertArrayEquals(new int[] {99, 0, 30, 29, 28, 59, BidPriceColumn.ID, AskPriceColumn.ID, LastPriceColumn.ID, DoubleSourceVolumeColumn.ID, 3301, 3297}, ids);
		assertEquals("Symbol", columns.getColumn(0).getHeaderText());
		assertEquals("Description", columns.getColumn(99).getHeaderText());
		assertEquals("Last", columns.getColumn(LastPriceColumn.ID).getHeaderText());
		// The symbol column supplies its own comparator.
		assertTrue(columns.getColumn(0) instanceof jcolumn.sort.ComparatorSource);
	}
}
