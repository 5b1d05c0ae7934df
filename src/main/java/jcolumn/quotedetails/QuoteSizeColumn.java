package jcolumn.quotedetails;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.Row;

import jcolumn.Column;

/**
 * The bid or ask size of the row's instrument, beside its price in the quote details table.
 */
public class QuoteSizeColumn extends Column {
	private final boolean bid;

	public QuoteSizeColumn(int id, String name, boolean bid) {
		super(id, name);
		this.bid = bid;
		// The bid size is right-aligned and the ask size left-aligned, so both sit against the
		// prices between them.
		setAlignment(bid ? SwingConstants.RIGHT : SwingConstants.LEFT);
	}

	public Object getValue(Row row) {
		Instrument2 instrument = row == null ? null : row.getInstrument();
		// Without an instrument or a quote, the cell is empty.
		if (instrument == null || !instrument.getMarketData().hasQuote()) {
			return null;
		}
		int size = bid ? instrument.getMarketData().getBidSize() : instrument.getMarketData().getAskSize();
		// A size of zero or below shows an empty cell, not "0".
		return size > 0 ? String.valueOf(size) : null;
	}
}
