/*
 * Builds a USD future chain with a March and a June expiry, each holding one contract, and applies
 * an interest curve and a dividend to it. Each expiry must get the curve's rate at its time to
 * expiry, and a dividend value summing the dividends paid before it, discounted at that rate. The
 * fixed base time of 1 January 2027 makes the day counts exact.
 */
package com.ib.nia.model.organizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.RefStore;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class FutureChainTest {
	static class Context implements OrganizerContext {
		public RefStore getRefStore() {
			return new RefStore();
		}

		public GregorianCalendar getBaseTime() {
			return new GregorianCalendar(2027, GregorianCalendar.JANUARY, 1);
		}
	}

	@Test
	void expiriesTakeTheCurveRateAndTheDiscountedDividends() throws Exception {
		Context context = new Context();
		Currency usd = new Currency("USD");
		FutureChain chain = new FutureChain(context, usd);
		FutureLeaf march = new FutureLeaf(context, new Expiry("20270320"));
		FutureLeaf june = new FutureLeaf(context, new Expiry("20270619"));
		// Children are added June first, yet getFutures lists March before June.
		chain.addChild(june);
		chain.addChild(march);
		FutureContract esh7 = new FutureContract(new ContractID(11), "ESH7", usd, null, BigDecimal.valueOf(50), new Expiry("20270320"));
		FutureContract esm7 = new FutureContract(new ContractID(12), "ESM7", usd, null, BigDecimal.valueOf(50), new Expiry("20270619"));
		march.addContract(esh7);
		june.addContract(esm7);

		InterestCurve curve = new InterestCurve();
		curve.setRate(0.0, 4.0);
		curve.setRate(1.0, 5.0);
		Dividend dividend = new Dividend(new ContractID(10));
		dividend.setAmount("20270215", 1.0);
		dividend.setAmount("20270515", 1.0);
		chain.applyInterestAndDividend(curve, dividend);

		// times are rounded down to whole days from the base day, plus the 16:00 close
		double marchYears = 78 * ExpiryNode.DAY_YEARS;
		assertEquals(4.0 + marchYears, march.getInterestRate(), 1e-9);
		// Dividend times are plain days over 365: 15 February is 31 + 14 = 45 days out, and 15 May
		// is 120 + 14 = 134.
		double febYears = 45 / 365.0;
		double mayYears = 134 / 365.0;
		assertEquals(Math.exp(-march.getInterestRate() / 100 * febYears), march.getDividendValue(), 1e-9);
		assertEquals(Math.exp(-june.getInterestRate() / 100 * febYears) + Math.exp(-june.getInterestRate() / 100 * mayYears),
				june.getDividendValue(), 1e-9);
		assertTrue(june.getInterestRate() > march.getInterestRate());
		assertEquals(Arrays.asList(esh7, esm7), chain.getFutures());
	}
}
