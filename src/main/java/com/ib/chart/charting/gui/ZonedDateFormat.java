package com.ib.chart.charting.gui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * A date format of the pattern in the time zone of another format: a chart's axis labels in its
 * exchange's time.
 */
public class ZonedDateFormat extends SimpleDateFormat {
	private static final long serialVersionUID = 1L;

	public ZonedDateFormat(String pattern, DateFormat zone) {
		super(pattern);
		// Only the zone is taken from the other format; its pattern is not.
		setTimeZone(zone.getTimeZone());
	}
}
