package com.ib.chart.charting.axis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jfree.chart.axis.Timeline;

import solleza.data.TradingSession;

/**
 * The timeline of a chart's time axis: all of time, with the trading sessions of the chart's
 * contract marked on it.
 */
public class OptionLeaf implements Timeline, Serializable {
	private static final long serialVersionUID = 1L;

	private List<TradingSession> sessions;

	public OptionLeaf(List<TradingSession> sessions) {
		setSessions(sessions);
	}

	/** the sessions of the chart's bars, as they are now */
	public void setSessions(List<TradingSession> sessions) {
		// Copied, so later changes to the caller's list do not reach the timeline.
		this.sessions = new ArrayList<TradingSession>(sessions);
	}

	/** when the first session starts; 0 without sessions */
	public long getStartTime() {
		return sessions.isEmpty() ? 0 : sessions.get(0).getStartTime();
	}

	/** the session the time falls in; null outside them */
	public TradingSession getSession(long time) {
		for (TradingSession session : sessions) {
			if (session.contains(time)) {
				return session;
			}
		}
		return null;
	}

	/** the first session starting after the time; null when none does */
	public TradingSession getNextSession(long time) {
		// List order counts: this is the earliest session after the time only when the sessions
		// are sorted by start.
		for (TradingSession session : sessions) {
			if (session.getStartTime() > time) {
				return session;
			}
		}
		return null;
	}

	public TradingSession getLastSession() {
		return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
	}

	/** the timeline leaves no time out */
	public boolean isContinuous() {
		// Continuous, with identity conversions below: timeline values are epoch milliseconds, and
		// the gaps between sessions are not collapsed.
		return true;
	}

	/** The time a range shown is anchored at: its end, where the newest bars are */
	public long computeAnchorTime(long start, long end) {
		return end;
	}

	public long toTimelineValue(long millisecond) {
		return millisecond;
	}

	public long toTimelineValue(Date date) {
		return date.getTime();
	}

	public long toMillisecond(long timelineValue) {
		return timelineValue;
	}

	public boolean containsDomainValue(long millisecond) {
		return true;
	}

	public boolean containsDomainValue(Date date) {
		return true;
	}

	public boolean containsDomainRange(long fromMillisecond, long toMillisecond) {
		return true;
	}

	public boolean containsDomainRange(Date fromDate, Date toDate) {
		return true;
	}
}
