package trader.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import talrenex.OrderRecord;

import trader.order.OrderHotkeys;

class TradingToolFilterTest {
	/** A record of the filter's type matches by the tool id its key names, else by its owner; another type never matches. */
	@Test
	void matchesTheToolsOwnOrdersOfItsType() {
		TradingToolFilter filter = new TradingToolFilter(5, OrderHotkeys.FUNDAMENTALS);

		// Key "5" names this tool, so the owner need not match.
		assertTrue(filter.matches(new OrderRecord(0, "5", "default")));
		assertTrue(filter.matches(new OrderRecord(0, "7", "fundamentals")));
		assertFalse(filter.matches(new OrderRecord(0, "7", "default")));
		// A first field of 1 is another record type, so even a matching key and owner are refused.
		assertFalse(filter.matches(new OrderRecord(1, "5", "fundamentals")));
		assertFalse(new TradingToolFilter(5).matches(new OrderRecord(0, null, "fundamentals")));
	}
}
