package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.text.ParseException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The expected dividends of a contract: an amount per ex-date (yyyyMMdd). In a message it is
 * written as "conid;date:amount,date:amount".
 */
public class Dividend implements Cloneable {
	/** No dividends, as for options on futures. */
	public static final Dividend ZERO = new Dividend(new ContractID(0));

	private final ContractID contractId;
	/**
	 * Keys are yyyyMMdd strings, so the map's order is date order. A second amount for the same
	 * date replaces the first.
	 */
	private TreeMap amounts = new TreeMap();

	public Dividend(ContractID contractId) {
		this.contractId = contractId;
	}

	public ContractID getContractId() {
		return contractId;
	}

	public void setAmount(String exDate, double amount) {
		amounts.put(exDate, Double.valueOf(amount));
	}

	/**
	 * The value at from of the dividends going ex after from and up to to, each discounted at the
	 * continuous rate (percent a year). A stored date that is no date is left out.
	 */
	public double presentValue(Expiry from, Expiry to, double rate) {
		double value = 0;
		for (Iterator it = amounts.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			try {
				Expiry exDate = new Expiry((String) e.getKey());
				// The window excludes from and includes to.
				if (exDate.after(from) && !exDate.after(to)) {
					double years = Expiry.getYearsTillExpiry(from.cal(), exDate);
					// Example: 1.00 going ex in 0.5 years at rate 4 is 1.00 * exp(-0.04 * 0.5),
					// about 0.980.
					value += ((Double) e.getValue()).doubleValue() * Math.exp(-rate / 100 * years);
				}
			} catch (java.text.ParseException ex) {
				// A stored date that fails to parse is skipped rather than failing the sum.
				continue;
			}
		}
		return value;
	}

	public Object clone() {
		try {
			Dividend copy = (Dividend) super.clone();
			// The map is copied so the clone and the original can take amounts separately; the
			// Double values are immutable.
			copy.amounts = new TreeMap(amounts);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toMessageString() {
		StringBuilder sb = new StringBuilder(contractId.toString()).append(';');
		for (Iterator it = amounts.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			// The amount is written with Double's text, so 1 becomes "1.0". fromString reads it
			// back.
			sb.append(e.getKey()).append(':').append(e.getValue());
			if (it.hasNext()) {
				sb.append(',');
			}
		}
		return sb.toString();
	}

	public static Dividend fromString(String s) throws ParseException {
		int sep = s.indexOf(';');
		if (sep < 0) {
			throw new ParseException("Bad dividend " + s, 0);
		}
		try {
			Dividend dividend = new Dividend(ContractID.valueOf(s.substring(0, sep)));
			String rest = s.substring(sep + 1);
			// Nothing after ';' means no dividends, which is what toMessageString writes for an
			// empty map.
			if (rest.length() > 0) {
				String[] items = rest.split(",");
				for (int i = 0; i < items.length; i++) {
					// An item without a colon makes substring throw, and the catch below turns
					// that into a ParseException.
					int colon = items[i].indexOf(':');
					dividend.setAmount(items[i].substring(0, colon), Double.parseDouble(items[i].substring(colon + 1)));
				}
			}
			return dividend;
		} catch (RuntimeException e) {
			// The error offset is the position of ';', not of the bad item.
			throw new ParseException("Bad dividend " + s, sep);
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof Dividend && ((Dividend) obj).contractId.equals(contractId) && ((Dividend) obj).amounts.equals(amounts);
	}

	public int hashCode() {
		// Built from the same fields as equals, so equal dividends hash alike.
		return contractId.hashCode() * 31 + amounts.hashCode();
	}

	public String toString() {
		return toMessageString();
	}
}
