/*
 * Hands each format and parse call on to the instrument's price format, read once when
 * constructed, so values are written and read as that format writes them.
 */
package com.ib.chart.charting.gui;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

import jclient.Instrument2;

/**
 * Writes values as the instrument's prices are written, to the decimals of its price format.
 */
public class InstrumentNumberFormat extends NumberFormat {
	private static final long serialVersionUID = 1L;

	private final NumberFormat format;

	public InstrumentNumberFormat(Instrument2 instrument) {
		this.format = instrument.getPriceFormat();
	}

	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		return format.format(number, toAppendTo, pos);
	}

	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		return format.format(number, toAppendTo, pos);
	}

	/**
	 * Parsing follows the price format too; by the NumberFormat contract it advances parsePosition
	 * past the text read, or sets its error index on failure.
	 */
	public Number parse(String source, ParsePosition parsePosition) {
		return format.parse(source, parsePosition);
	}
}
