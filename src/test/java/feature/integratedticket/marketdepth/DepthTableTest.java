package feature.integratedticket.marketdepth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.DepthBook;
import jclient.Instrument2;
import jclient.MarketDataRequest;
import jclient.record.DataRecord;

import jcolumn.Layout;

import lannovio.DepthLevel;

/** A deep book update becomes the bid side's rows: best price first, with running sizes and averages. */
class DepthTableTest {

	@Test
	void depthUpdateFillsTheBidSideBestPriceFirst() throws Exception {
		Contract ibm = new Contract(8314, "IBM", "ISLAND", "USD", "STK", null);
		// Asks for 10 levels while only 2 are published; the rows follow the published book.
		ibm.setRequest(new MarketDataRequest(MarketDataType.DEEP, 10));
		Set<Instrument2> options = new HashSet<Instrument2>(Collections.singleton(ibm));
		DepthTable table = new DepthTable(() -> ibm, Collections.<Instrument2>emptySet(), options,
				new DataRecord(), new DataRecord(), new Layout(), '2', false, null, null, null);

		// The levels are published worst first, so the table must reorder them to put 11.0 at the
		// top.
		ibm.getDepthFeed().publish(new DepthBook(new DepthLevel[] {
				new DepthLevel(10.0, 100, "NSDQ", false),
				new DepthLevel(11.0, 300, "", false) }, new DepthLevel[0]));
		// Waits up to 50 × 50 ms = 2.5 s for any row; the empty invokeAndWait then lets the
		// rebuild already queued on the event thread finish.
		for (int i = 0; i < 50 && table.getRowCount() == 0; i++) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(2, table.getRowCount());
		DepthRow best = table.getRow(0);
		assertEquals(11.0, best.getPrice());
		// A level without a market maker is named after the instrument.
		assertEquals(ibm.getName(), best.getName());
		// Running sizes: 300 for the best row, then 300 + 100 = 400.
		assertEquals(300, best.getCumulativeSize());
		DepthRow next = table.getRow(1);
		assertEquals("NSDQ", next.getName());
		assertEquals(400, next.getCumulativeSize());
		// Average price of everything down to this row: (3300 + 1000) / 400 = 10.75.
		assertEquals((300 * 11.0 + 100 * 10.0) / 400, next.getAveragePrice(), 1e-9);
		// Rows at a new price take the next colour.
		assertEquals(1, next.getColorIndex());
	}

	/**
	 * An option's book comes several times within a refresh: the rows shown keep the order and the running
	 * sizes they were shown with, however many updates replace them.
	 */
	@Test
	void rowsShownStayInOrderWhileUpdatesReplaceThem() throws Exception {
		Contract option = new Contract(719284, "IBM", "SMART", "USD", "OPT", null);
		option.setRequest(new MarketDataRequest(MarketDataType.DEEP, 6));
		DepthTable table = new DepthTable(() -> option, Collections.<Instrument2>emptySet(), Collections.singleton(option),
				new DataRecord(), new DataRecord(), new Layout(), '2', false, null, null, null);
		option.getDepthFeed().publish(book(0.12));
		for (int i = 0; i < 50 && table.getRowCount() == 0; i++) {
			Thread.sleep(50);
		}
		// Each update moves the best price down one cent, 0.11 through 0.04; the lowest level
		// stays positive (0.01 at the last update).
		for (int update = 1; update <= 8; update++) {
			option.getDepthFeed().publish(book(0.12 - update * 0.01));
			// Checked right after each publish, while later rebuilds may still be pending, so the
			// rows seen can come from any update; they must still be consistent.
			SwingUtilities.invokeAndWait(() -> {
				int cumulative = 0;
				for (int row = 0; row < table.getRowCount(); row++) {
					cumulative += table.getRow(row).getSize();
					assertEquals(cumulative, table.getRow(row).getCumulativeSize(), "running size of row " + row);
					// Bid prices fall strictly from row to row.
					assertTrue(row == 0 || table.getRow(row).getPrice() < table.getRow(row - 1).getPrice(), "bid row " + row + " below the one above");
				}
			});
		}
		table.release();
	}

	/** four bid levels a cent apart from the best, of sizes 100 to 400 */
	private static DepthBook book(double best) {
		DepthLevel[] bids = new DepthLevel[4];
		for (int level = 0; level < bids.length; level++) {
			bids[level] = new DepthLevel(best - level * 0.01, 100 * (level + 1), "", false);
		}
		return new DepthBook(bids, new DepthLevel[0]);
	}
}
