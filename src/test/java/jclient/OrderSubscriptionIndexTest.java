/*
 * Checks how OrderSubscriptionIndex groups contracts. A stock is filed under its conid, while
 * options sharing a series key share one group, so three orders give two groups. A group is
 * dropped only when its last order is removed.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OrderSubscriptionIndexTest {

	/**
	 * Any secType other than STK gets a SecDef for a call at the given strike, which gives the
	 * option its series key. A Cell is created on the contract with the order index, and the
	 * contract, not the Cell, is returned.
	 */
	private static Contract order(int conid, String secType, double strike, int orderIndex) {
		Contract contract = new Contract(conid, "OSIX", "SMART", "USD", secType, null);
		if (!"STK".equals(secType)) {
			contract.setSecDef(new jsecdef.SecDef("OSIX", 0, "OSIX", "20270115", strike, 'C', "SMART", false));
		}
		new Cell(contract).setOrderIndex(orderIndex);
		return contract;
	}

	@Test
	void optionOrdersGroupBySeriesAndStocksByConid() {
		OrderSubscriptionIndex index = new OrderSubscriptionIndex();
		Contract stock = order(70101, "STK", 0, 1);
		Contract call = order(70102, "OPT", 150, 2);
		Contract sameSeries = order(70103, "OPT", 150, 3);

		index.add(stock);
		index.add(call);
		index.add(sameSeries);
		assertEquals(2, index.size(), "one conid group and one series group");
		// The conid of the second option is paired with the first option's key, so a hit shows the
		// lookup goes by series when a key is given.
		assertTrue(index.contains(70103, call.getOptionKey()), "found by its series");
		assertFalse(index.contains(70102, null), "an option order is not filed under its conid");

		index.remove(call);
		assertEquals(2, index.size(), "the series still holds an order");
		index.remove(sameSeries);
		index.remove(stock);
		assertEquals(0, index.size(), "emptied groups are dropped");
	}
}
