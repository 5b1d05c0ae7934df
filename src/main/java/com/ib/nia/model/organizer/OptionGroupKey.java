/*
 * Identifies an option chain below a node by settlement currency, option style, exercise style and
 * underlying currency. equals compares all four fields, while hashCode adds only the currency and
 * exercise-style hashes, so keys that differ in the other two collide yet stay unequal. compareTo
 * orders by currency, exercise style, option style and then underlying currency. Against a
 * CurrencyKey it returns 1, so option groups sort after currency chains, and it throws for any
 * other type.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.interest.Currency;

/** !!!Used in {@link OptionChain}!!! */

public class OptionGroupKey implements Comparable{
	private final Currency currency;
	private final OptionContract.ExStyle exStyle;
	private final OptionContract.OptStyle optStyle;
	private final Currency underlyingCurrency;

	public OptionGroupKey(Currency currency, OptionContract.OptStyle optStyle, OptionContract.ExStyle exStyle, Currency underyingCurrency) {
		this.currency = currency; 
		this.optStyle = optStyle;
		this.exStyle = exStyle; 
		this.underlyingCurrency = underyingCurrency;
	}

	@Override
	public boolean equals(Object object)
	{
		return (object == this) ? true : (object instanceof OptionGroupKey) ? 
				exStyle.equals(((OptionGroupKey)object).exStyle) && 
				currency.equals(((OptionGroupKey)object).currency) &&
				optStyle.equals(((OptionGroupKey)object).optStyle) &&
				underlyingCurrency.equals(((OptionGroupKey)object).underlyingCurrency)
				: false;  
	}


	@Override
	public int hashCode()
	{
		return currency.hashCode() + exStyle.hashCode(); 
	} 



	@Override
	public int compareTo(Object arg0) {
		 
		if(arg0 instanceof OptionGroupKey) {
			OptionGroupKey key = (OptionGroupKey) arg0;
			int compareResult = currency.compare(key.currency);
			// Once interrupted, the remaining comparisons are skipped and the result so far is
			// returned, which may be 0.
			if(!OrganizerNode.interrupted ) {
				if(  compareResult != 0 ){
					return compareResult;
				}   
				compareResult = exStyle.compareTo(key.exStyle);
			}
			if(!OrganizerNode.interrupted ) {
				if(compareResult != 0 ){
					return compareResult;
				}   
				compareResult = optStyle.compareTo(key.optStyle);
			}
			if(!OrganizerNode.interrupted ) {
				if(compareResult != 0 ){
					return compareResult;
				}  
				compareResult = underlyingCurrency.compare(key.underlyingCurrency);
			}  
			return compareResult;
			 
		} else {
			// When interrupted, no exception is thrown for a foreign type and 1 is returned.
			if(!OrganizerNode.interrupted  ) {
				if( !(arg0 instanceof CurrencyKey) )
					throw new IllegalArgumentException(this.toString() + " should not be the same level as " + arg0.toString());
			}
			return 1;
		}
	}


	public Currency getCurrency() {
		return currency;
	}

	public Currency getUnderlyingCurrency() {
		return underlyingCurrency;
	}

	public OptionContract.ExStyle getExStyle() {
		return exStyle;
	}

	public OptionContract.OptStyle getOptStyle() {
		return optStyle;
	}
	
	/**
	 * True only when both currencies are non-null and differ.
	 */
	public boolean isCrossCurrency() {
		boolean result = false;
		if (currency == null)
			return result;
		if (underlyingCurrency == null)
			return result;
		if (currency.equals(underlyingCurrency)) {
			return result;
		}
		result = true;
		return result;
	}
	
	
}
