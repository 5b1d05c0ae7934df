/*
 * Checks an ordered column set that holds the bid price column. Its own layout is fixed, not
 * removable and contains that column. Resetting a default-layout column list with the set removes
 * the order status column and the bid column, while the ask column stays.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OrderedLayoutColumnsTest {
	/** The ordered set's layout is fixed; taking the set off a page also takes the order status column (3301) away. */
	@Test
	void layoutIsFixedAndRemovingTheSetDropsTheOrderColumns() {
		System.setProperty("settings.dir", System.getProperty("java.io.tmpdir"));
		TickerColumns.initialize();
		OrderedLayoutColumns set = new OrderedLayoutColumns("Orders", new int[] {BidPriceColumn.ID}, new int[0]);

		Layout layout = set.createLayout();
		assertTrue(layout.isFixed());
		assertFalse(layout.isRemovable());
		assertNotNull(layout.getColumn(BidPriceColumn.ID));

		Columns page = ColumnRegistry.defaultColumns.createLayout().getColumns();
		assertNotNull(page.getColumn(3301));
		// reset takes away the set's columns and 3301, but leaves columns outside the set, such as
		// ask.
		set.reset(page);
		assertNull(page.getColumn(3301));
		assertNull(page.getColumn(BidPriceColumn.ID));
		assertNotNull(page.getColumn(AskPriceColumn.ID));
	}
}
