package com.ib.nia.model;

import com.ib.jolt.math.NormalDistribution;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.dividend.Dividend;

/**
 * The pricing model of an option chain: Black-Scholes-Merton on the underlying price less the
 * present value of its dividends, with interest and carry rates in percent a year. The chain sets
 * the inputs of an expiry and strike, then each leaf asks for its price or implied volatility.
 */
public class OptionModel {
	private static final NormalDistribution N = new NormalDistribution(0, 1);
	/**
	 * Bounds of the search in impliedVol; a price beyond the model's value at either bound gives
	 * NaN.
	 */
	private static final double MIN_VOL = 1e-4;
	private static final double MAX_VOL = 10;

	private Dividend dividend;
	private double underlyingPrice = Double.NaN;
	private double interestRate;
	private double carryRate;
	private double dividendValue;
	private double timeToExpiry;
	private double strike;
	private Right right = Right.CALL;

	/** Drops the dividend and the underlying price of the previous inputs. */
	public void reset() {
		dividend = null;
		underlyingPrice = Double.NaN;
	}

	public Dividend getDividend() {
		return dividend;
	}

	public void setDividend(Dividend dividend) {
		this.dividend = dividend;
	}

	public void setUnderlyingPrice(double underlyingPrice) {
		this.underlyingPrice = underlyingPrice;
	}

	public void setInterestRate(double interestRate) {
		this.interestRate = interestRate;
	}

	public void setCarryRate(double carryRate) {
		this.carryRate = carryRate;
	}

	public void setDividendValue(double dividendValue) {
		this.dividendValue = dividendValue;
	}

	public void setTimeToExpiry(double timeToExpiry) {
		this.timeToExpiry = timeToExpiry;
	}

	public void setStrike(double strike) {
		this.strike = strike;
	}

	public void setRight(Right right) {
		this.right = right;
	}

	/** The option's value at the volatility (a year, as a fraction). */
	public double price(double vol) {
		// Rates come in percent: an interestRate of 5 gives r = 0.05.
		double r = interestRate / 100, q = carryRate / 100, t = timeToExpiry;
		// A NaN dividend value counts as no dividend. Example: s = 100, strike = 100, r = q = 0,
		// vol = 0.2, t = 1 gives d1 = 0.1, d2 = -0.1 and a call of about 7.97.
		double s = underlyingPrice - (Double.isNaN(dividendValue) ? 0 : dividendValue);
		double sd = vol * Math.sqrt(t);
		double d1 = (Math.log(s / strike) + (r - q + vol * vol / 2) * t) / sd;
		double d2 = d1 - sd;
		double spot = s * Math.exp(-q * t), pvStrike = strike * Math.exp(-r * t);
		if (right == Right.CALL) {
			return spot * N.getCumulativeDist(d1) - pvStrike * N.getCumulativeDist(d2);
		}
		// With the numbers above the put is also about 7.97, as put-call parity gives at the money
		// with zero rates.
		return pvStrike * N.getCumulativeDist(-d2) - spot * N.getCumulativeDist(-d1);
	}

	/**
	 * The volatility at which the model gives the price, found by bisection since the value rises
	 * with volatility; NaN for a price outside what any volatility gives.
	 */
	public double impliedVol(double price) {
		double low = MIN_VOL, high = MAX_VOL;
		// Outside the values at the bounds no volatility in range matches, so no search is made.
		if (price < price(low) || price > price(high)) {
			return Double.NaN;
		}
		// Each step halves the bracket; from about 10 wide, 37 steps bring it under 1e-10, within
		// the cap of 100.
		for (int i = 0; i < 100 && high - low > 1e-10; i++) {
			double mid = (low + high) / 2;
			// The value rises with volatility, so a lower model value means the answer lies above
			// mid.
			if (price(mid) < price) {
				low = mid;
			} else {
				high = mid;
			}
		}
		return (low + high) / 2;
	}
}
