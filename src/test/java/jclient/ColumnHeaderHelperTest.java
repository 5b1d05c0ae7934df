/*
 * Checks how ColumnHeaderHelper.updateHeader picks a header. Equal titles give plain text with no
 * renderer. Different titles give a TwoLineHeaderRenderer, which later calls reuse and retext. A
 * composite column with a layout gives a new CompositeHeaderRenderer on each call, and only the
 * one last installed follows the layout's refresh.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.CompositeColumn;
import jtable.layout.ColumnLayout;

import org.junit.jupiter.api.Test;

class ColumnHeaderHelperTest {

	@Test
	void headerIsPlainTwoLinedOrComposite() {
		Column bid = new Column(1, "Bid");
		Column ask = new Column(2, "Ask");
		TableColumn tableColumn = new TableColumn(0);

		// The bid column and the separate column 3 share the title "Bid", so one line suffices and
		// no renderer is installed.
		ColumnHeaderHelper.updateHeader(null, bid, new Column(3, "Bid"), tableColumn);
		assertEquals("Bid", tableColumn.getHeaderValue());
		assertNull(tableColumn.getHeaderRenderer());

		ColumnHeaderHelper.updateHeader(null, bid, ask, tableColumn);
		TwoLineHeaderRenderer twoLines = (TwoLineHeaderRenderer) tableColumn.getHeaderRenderer();
		assertEquals("Bid", twoLines.getTopText());
		assertEquals("Ask", twoLines.getBottomText());

		// the installed two-line header is kept and takes the new texts; a missing column leaves its line empty
		ColumnHeaderHelper.updateHeader(null, ask, null, tableColumn);
		assertSame(twoLines, tableColumn.getHeaderRenderer());
		assertEquals("Ask", twoLines.getTopText());
		assertNull(twoLines.getBottomText());

		ColumnLayout layout = new ColumnLayout("quotes");
		Column last = new Column(4, "Last");
		CompositeColumn sizes = new CompositeColumn(5, "Sizes", bid, ask);
		// With a layout and a CompositeColumn, the header's first text comes from the plain column
		// and its second text from the composite's own title, as the assertions at the end show.
		ColumnHeaderHelper.updateHeader(layout, last, sizes, tableColumn);
		CompositeHeaderRenderer first = (CompositeHeaderRenderer) tableColumn.getHeaderRenderer();
		ColumnHeaderHelper.updateHeader(layout, last, sizes, tableColumn);
		CompositeHeaderRenderer second = (CompositeHeaderRenderer) tableColumn.getHeaderRenderer();
		// Each call builds a fresh composite renderer instead of reusing the installed one, unlike
		// the two-line case above.
		assertTrue(first != second);

		// only the installed composite header follows the layout's refresh
		last.setTitle("Last Price");
		layout.refresh();
		assertEquals("Last Price", second.getFirstText());
		// The first renderer, no longer installed, keeps the old title "Last" after the refresh.
		assertEquals("Last", first.getFirstText());
		assertEquals("Sizes", second.getSecondText());
	}
}
