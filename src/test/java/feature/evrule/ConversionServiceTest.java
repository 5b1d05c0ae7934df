/*
 * Checks that ConversionService subscribes an instrument that has no market rate, reports the rate
 * as valid once the MARKET_RATE generic tick is set, returns that value, and drops the
 * subscription when unsubscribe is given a holder of that instrument.
 */
package feature.evrule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import generictick.TickFields;

import jclient.Instrument2;
import jclient.InstrumentHolder;

class ConversionServiceTest {

	@Test
	void aContractWithoutARateIsSubscribedToItsMarketRateUntilOneComes() throws Exception {
		System.setProperty("settings.dir", Files.createTempDirectory("evrule").toString());
		ConversionService service = new ConversionService();
		// A freshly made instrument has no market rate yet, so the service is expected to report
		// no valid value and to subscribe it.
		Instrument2 bill = new Instrument2(918273, "IR", "SNFE", "AUD", "FUT", "");
		assertFalse(service.hasValidValue(bill));
		assertTrue(service.isSubscribed(bill));

		bill.getMarketData().setGenericTick(TickFields.MARKET_RATE, 95.5);
		assertTrue(service.hasValidValue(bill));
		assertEquals(95.5, service.fetchValue(bill));

		// unsubscribe takes an InstrumentHolder; only getInstrument is needed here, so
		// setInstrument does nothing.
		service.unsubscribe(new InstrumentHolder() {
			public Instrument2 getInstrument() {
				return bill;
			}

			public void setInstrument(Instrument2 instrument) {
			}
		});
		assertFalse(service.isSubscribed(bill));
	}
}
