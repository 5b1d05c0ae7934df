/*
 * Assembles an option chain by hand: one underlying, a one-year expiry group, and a call and put
 * at strike 100. updateAll must fail while the store has no interest curve for USD, and once a
 * flat curve is stored it must imply volatilities from the option quotes.
 */
package com.ib.nia.model.organizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.OptionModel;
import com.ib.nia.refstore.RefStore;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class OptionChainTest {
	static class Context implements OrganizerContext {
		/**
		 * One store is kept for the whole test, so a curve set on it later is seen by the chain.
		 */
		final RefStore store = new RefStore();

		public RefStore getRefStore() {
			return store;
		}

		public GregorianCalendar getBaseTime() {
			return new GregorianCalendar(2027, GregorianCalendar.JANUARY, 1);
		}
	}

	@Test
	void marketPricesImplyTheVolatilityOnceTheInputsAreThere() throws Exception {
		Context context = new Context();
		Currency usd = new Currency("USD");
		UnderlyingNode underlying = new UnderlyingNode(context, null);
		OptionChain chain = new OptionChain(context, new OptionGroupKey(usd, OptStyle.OPT, ExStyle.EUROPEAN, usd));
		chain.setModel(new OptionModel());
		underlying.addChain(chain);
		ExpiryGroup year = new ExpiryGroup(context, new Expiry("20280101"), chain);
		chain.addChild(year);
		StrikeNode atTheMoney = new StrikeNode(context, BigDecimal.valueOf(100));
		year.addStrike(atTheMoney);
		OptionLeaf call = new OptionLeaf(context, Right.CALL);
		OptionLeaf put = new OptionLeaf(context, Right.PUT);
		atTheMoney.addChild(call);
		atTheMoney.addChild(put);
		// Black-Scholes values of a one year option at 100, 5% interest and 20% volatility
		call.setPrice(new ContractPrice(10.40, 10.50, Double.NaN));
		put.setPrice(new ContractPrice(5.55, 5.60, Double.NaN));

		// The underlying gets only its third price, 100, the same level as the strike.
		underlying.setPrice(new ContractPrice(Double.NaN, Double.NaN, 100));
		underlying.setDividend(new Dividend(new ContractID(8314)));
		// With price and dividend set but no curve stored, updateAll returns false and the leaves
		// get no option data.
		assertFalse(chain.updateAll(true), "no interest curve yet");
		assertNull(call.getOptionData());

		InterestCurve flat = new InterestCurve();
		flat.setRate(0, 5.0);
		context.store.setInterestCurve(usd, flat);
		assertTrue(chain.updateAll(true));
		// A flat 5% curve gives the expiry group 5% whatever its time to expiry.
		assertEquals(5.0, year.getInterestRate(), 1e-12);
		assertEquals(0.2, call.getOptionData().getImpliedVol(), 0.002);
		assertEquals(0.2, put.getOptionData().getImpliedVol(), 0.002);
		// Both currencies in the group key are USD, so the cross rate is exactly 1.
		assertEquals(1.0, chain.getCrossRate(), 0);
	}
}
