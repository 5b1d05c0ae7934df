package com.ib.nia.omed.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One series of a curve's quotes: a quote a strike, in ascending strike order.
 */
class QuoteSeries {
	private final List strikes = new ArrayList();
	private final List quotes = new ArrayList();

	/** the number of quotes */
	int size() {
		return quotes.size();
	}

	CurveQuote getQuote(int item) {
		return (CurveQuote) quotes.get(item);
	}

	BigDecimal getStrike(int item) {
		return (BigDecimal) strikes.get(item);
	}

	/** Puts the quote at its strike, in place of one there before. */
	void put(BigDecimal strike, CurveQuote quote) {
		int i = 0;
		// A linear scan to the first strike not below the new one. compareTo makes 1.0 and 1.00
		// the same strike.
		while (i < strikes.size() && ((BigDecimal) strikes.get(i)).compareTo(strike) < 0) {
			i++;
		}
		// Same strike: the quote replaces the old one, and the strike list is left unchanged.
		if (i < strikes.size() && ((BigDecimal) strikes.get(i)).compareTo(strike) == 0) {
			quotes.set(i, quote);
			return;
		}
		// Otherwise the strike is inserted before the first larger one, keeping both lists
		// ascending and aligned.
		strikes.add(i, strike);
		quotes.add(i, quote);
	}
}
