package com.ib.nia.control;

import java.util.GregorianCalendar;

/**
 * The model's controller: what the model's parts share, such as the time the values are taken at.
 */
public class Controller {
	private static final Controller instance = new Controller();

	public static Controller getInstance() {
		return instance;
	}

	/** The values are taken at the start of the market's current day. */
	public GregorianCalendar getBaseTime() {
		// A new calendar on each call, so the base time moves forward when the day changes.
		return MarketClock.getInstance().getToday();
	}
}
