/*
 * Round-trips a PricingResultMessage through its text form and checks that the parsed message
 * hands the same contract-to-MarkPrice map to a callback.
 */
package com.ib.nia.control.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.MarkPrice;
import com.ib.nia.service.PricingResultCallback;

class PricingResultMessageTest {
	@Test
	void pricesGoThroughTheTextFormToTheCallback() throws Exception {
		Map prices = new HashMap();
		prices.put(new ContractID(8314), new MarkPrice(101.25));
		prices.put(new ContractID(265598), new MarkPrice(189.5));
		PricingResultMessage sent = new PricingResultMessage(7, null, Arrays.asList(new ContractID(8314), new ContractID(265598)), prices);

		String text = sent.serialize();
		// The expected text holds the instrument ids joined by commas, the price count, then one
		// id~price entry per price, each followed by '#'.
		assertEquals("8314,265598#2#8314~101.25#265598~189.5#", text);

		PricingResultMessage read = PricingResultMessage.fromString(text, 7, null);
		assertEquals(Arrays.asList(new ContractID(8314), new ContractID(265598)), read.getInstruments());
		// A one-element array lets the anonymous callback hand the map out, since it can capture
		// only effectively final locals.
		final Map[] received = new Map[1];
		read.sendTo(new PricingResultCallback() {
			public void onPricingResult(Map p) {
				received[0] = p;
			}
		});
		assertEquals(prices, received[0]);

		// A price that is not a number, or an id that is not an integer, fails with
		// ParseException.
		assertThrows(ParseException.class, () -> PricingResultMessage.fromString("8314#1#8314~n/a#", 7, null));
		assertThrows(ParseException.class, () -> PricingResultMessage.fromString("x#0#", 7, null));
	}
}
