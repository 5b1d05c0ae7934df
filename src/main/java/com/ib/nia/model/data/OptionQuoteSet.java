package com.ib.nia.model.data;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The quotes of the calls or the puts of an expiry, by strike, in the order they were added.
 */
public class OptionQuoteSet {
	/**
	 * Two parallel lists, with a strike and its quote at the same index. Nothing is sorted or
	 * checked for duplicates, so a strike may appear twice.
	 */
	private final List strikes = new ArrayList();
	private final List quotes = new ArrayList();

	public void add(BigDecimal strike, OptionQuote quote) {
		strikes.add(strike);
		quotes.add(quote);
	}

	public int size() {
		return quotes.size();
	}

	public BigDecimal getStrike(int index) {
		return (BigDecimal) strikes.get(index);
	}

	public OptionQuote getQuote(int index) {
		return (OptionQuote) quotes.get(index);
	}
}
