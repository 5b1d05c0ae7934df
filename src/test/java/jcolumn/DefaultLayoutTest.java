package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DefaultLayoutTest {
	@Test
	void defaultLayoutHoldsCatalogColumnsWithHeaders() {
		TickerColumns.initialize();

		Columns columns = ColumnRegistry.defaultColumns.createLayout().getColumns();

		assertEquals(4, columns.size());
		assertEquals("Bid Yield", columns.getColumn(28).getHeaderText());
		assertEquals("Ask Yield", columns.getColumn(29).getHeaderText());
		assertEquals("Last Yield", columns.getColumn(30).getHeaderText());
		assertEquals("Description", columns.getColumn(0).getHeaderText());
		assertTrue(columns.getColumn(28).getPreferredWidth() > 0);
	}
}
