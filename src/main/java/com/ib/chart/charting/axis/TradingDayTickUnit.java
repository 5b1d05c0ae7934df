package com.ib.chart.charting.axis;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.DateTickUnitType;

import solleza.data.TimePeriod;
import solleza.data.TradingSession;

/**
 * A tick a trading day: the next tick is the start of the next session of the timeline, or a day
 * on where the timeline has none.
 */
public class TradingDayTickUnit extends DateTickUnit {
	private static final long serialVersionUID = 1L;

	private final TimePeriod period;
	private final OptionLeaf timeline;

	public TradingDayTickUnit(TimePeriod period, DateFormat format, OptionLeaf timeline) {
		// DAY by 1 only describes the unit to DateTickUnit; addToDate below decides the real step.
		super(DateTickUnitType.DAY, 1, format);
		this.period = period;
		this.timeline = timeline;
	}

	@Override
	public Date addToDate(Date base) {
		TradingSession next = timeline.getNextSession(base.getTime());
		// Past the last session, the ticks keep stepping by the period's length in milliseconds.
		return next != null ? new Date(next.getStartTime()) : new Date(base.getTime() + period.getMillis());
	}

	@Override
	public Date addToDate(Date base, TimeZone zone) {
		// The zone is ignored because session times are absolute milliseconds.
		return addToDate(base);
	}
}
