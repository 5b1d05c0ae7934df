/*
 * Checks that SizeChangeListener ignores an ExchangeHolder change, leaving a quantity of 500
 * alone. A SizeHolder.SIZE change puts the quantity back to the listener's 100, while a quantity
 * of Double.MAX_VALUE is left as it is.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.SizeHolder;

import org.junit.jupiter.api.Test;

class SizeChangeListenerTest {

	@Test
	void sizeChangeBringsAnOrderGrownPastItsSizeBack() {
		Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
		SizeChangeListener listener = new SizeChangeListener(order, 100);

		order.setQuantity(500);
		listener.onAttributeChanged(ExchangeHolder.INSTANCE);
		assertEquals(500, order.getQuantity(), 0);

		listener.onAttributeChanged(SizeHolder.SIZE);
		assertEquals(100, order.getQuantity(), 0);

		order.setQuantity(Double.MAX_VALUE);
		listener.onAttributeChanged(SizeHolder.SIZE);
		assertEquals(Double.MAX_VALUE, order.getQuantity(), 0);
	}
}
