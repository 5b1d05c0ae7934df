/*
 * Wraps a Currency as a child key for organizer nodes, handing equality, hashing and ordering to
 * that currency. Compared with an OptionGroupKey it sorts first, and any other key type raises
 * IllegalArgumentException.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.interest.Currency;

public class CurrencyKey implements Comparable {
	
	private final Currency currency;
	
	public CurrencyKey(Currency currency) {
		this.currency = currency;
	}
	
	public boolean equals(Object obj) {
		boolean b = obj == this;
		if (!OrganizerNode.interrupted && !b) {
			b = obj instanceof CurrencyKey;
			if (!OrganizerNode.interrupted) {
				if (b) {
					CurrencyKey other = (CurrencyKey)obj;
					b = currency.equals(other.currency);
				}
			}
		}
		return b;
	}
	
	public int hashCode() {
		return currency.hashCode();
	}
	
	/**
	 * Two currency keys order by Currency.compare, so sibling chains keyed by currency follow
	 * currency order in a parent's TreeMap.
	 */
	public int compareTo(Object obj) {
		if (OrganizerNode.interrupted || (obj instanceof CurrencyKey)) {
			CurrencyKey other = (CurrencyKey)obj;
			return currency.compare(other.currency);
		}
		// currency keys sort before option keys
		if (OrganizerNode.interrupted || (obj instanceof OptionGroupKey)) {
			return -1;
		}
		throw new IllegalArgumentException(toString() + " should not be the same level as " + obj.toString());		
	}

	public Currency getCurrency() {
		return currency;
	}

}
