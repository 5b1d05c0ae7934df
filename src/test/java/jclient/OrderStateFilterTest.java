/*
 * Checks that OrderStateFilter matches an order once a cancel has been asked for while it is still
 * accepted. An unsent order, an accepted one with no cancel request, and a cancelled one with the
 * flag still set are each rejected.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jfix.FixOrderState;

import org.junit.jupiter.api.Test;

class OrderStateFilterTest {

	@Test
	void matchesCancellingOrdersThatStillWork() {
		OrderFilter filter = new OrderStateFilter();
		Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));

		assertFalse(filter.matches(order), "not sent yet");

		order.setState(FixOrderState.ACCEPTED);
		assertFalse(filter.matches(order), "accepted and no cancel asked");

		order.setCancelling(true);
		assertTrue(filter.matches(order));

		order.setState(FixOrderState.CANCELLED);
		assertFalse(filter.matches(order), "works no more");
	}
}
