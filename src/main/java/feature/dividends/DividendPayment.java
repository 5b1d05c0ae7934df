package feature.dividends;

import optionmodel.Expiry;

/**
 * One dividend of an instrument: its amount per share, the day it goes ex, the days it is
 * recorded and paid on (null when not known), and whether it is a special one.
 */
public class DividendPayment {
	private final double amount;
	/**
	 * The schedule sorts on this field's string form.
	 */
	private final Expiry exDate;
	private final Expiry recordDate;
	private final Expiry payDate;
	private final String currency;
	private final boolean special;

	public DividendPayment(double amount, Expiry exDate, Expiry recordDate, Expiry payDate, String currency, boolean special) {
		this.amount = amount;
		this.exDate = exDate;
		this.recordDate = recordDate;
		this.payDate = payDate;
		this.currency = currency;
		this.special = special;
	}

	public double getAmount() {
		return amount;
	}

	public Expiry getExDate() {
		return exDate;
	}

	public boolean isSpecial() {
		return special;
	}

	public String toString() {
		// Null currency, record and pay dates are left out; for example, 0.5 in USD gives "0.5 USD
		// ex " plus the ex-date.
		return amount + (currency == null ? "" : " " + currency) + " ex " + exDate
				+ (recordDate == null ? "" : " rec " + recordDate) + (payDate == null ? "" : " pay " + payDate)
				+ (special ? " special" : "");
	}
}
