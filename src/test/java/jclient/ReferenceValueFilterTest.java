/*
 * Checks that ReferenceValueFilter accepts an order whose receipt time equals the reference's and
 * rejects one whose time is 500 later. It also rejects an order that has an attached order set,
 * even when its time matches.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReferenceValueFilterTest {

	/**
	 * Every test order is a SMART USD stock with its own conid, so only the receipt time and the
	 * attachment differ between them.
	 */
	private static Cell order(int conid, long receiptTime) {
		Cell cell = new Cell(new Contract(conid, "RVF", "SMART", "USD", "STK", null));
		cell.setReceiptTime(receiptTime);
		return cell;
	}

	@Test
	void acceptsTopOrdersAcknowledgedWithTheReference() {
		Cell reference = order(70201, 1_700_000_000_000L);
		CellFilter filter = new ReferenceValueFilter(reference);

		assertTrue(filter.accept(order(70202, 1_700_000_000_000L)), "sent together");
		assertFalse(filter.accept(order(70203, 1_700_000_000_500L)), "acknowledged later");

		Cell child = order(70204, 1_700_000_000_000L);
		child.setAttached(order(70205, 1_700_000_000_000L));
		assertFalse(filter.accept(child), "a child order is never matched");
	}
}
