package com.ib.nia.control;

import java.util.GregorianCalendar;

/**
 * The model's clock: the market's current day, from this machine's clock.
 */
public class MarketClock {
	private static final MarketClock instance = new MarketClock();

	public static MarketClock getInstance() {
		return instance;
	}

	/** Today at midnight. */
	public GregorianCalendar getToday() {
		// The time of day is dropped by building a new calendar from the year, month and day only.
		GregorianCalendar now = new GregorianCalendar();
		return new GregorianCalendar(now.get(GregorianCalendar.YEAR), now.get(GregorianCalendar.MONTH),
				now.get(GregorianCalendar.DAY_OF_MONTH));
	}
}
