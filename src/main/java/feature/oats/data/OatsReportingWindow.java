/*
 * With AbstractReport.flowGuard unset, a report is required only when the account is
 * OATS-reportable, OATS is enabled for the Cell in ClientContext, and the current time lies
 * outside the daily window. The window setting, start-end in EST, is parsed on the first refresh
 * into millis for today's start and end. isWithinWindow then rolls both forward by whole days as
 * time passes. formatWindow only renders the stored strings, so refresh or isReportingRequired has
 * to run first for them to be set.
 */
package feature.oats.data;

import java.util.TimeZone;

import jclient.Cell;
import jclient.ClientContext;

import jutils.DateTime;
import jutils.Log;
import trader.common.tag.DefaultLocationTag;

/**
 * Holds a daily reporting window read from the client settings and keeps it current by shifting it
 * forward by whole days.
 */
public class OatsReportingWindow {
	private String reportingStart;
	private String reportingEnd;
	private long startTime;
	private long endTime;
	private boolean configured = false;
	private boolean refreshed = false;

	public boolean isReportingRequired(final Cell context) {
		boolean f = AbstractReport.flowGuard;
		boolean report = context.getAccount().isOatsReportable();
		if (!f) {
			if (!report) {
				return false;
			}
			report = ClientContext.getInstance().isOatsEnabled(context);
		}
		if (!f) {
			if (!report) {
				return false;
			}
			report = this.isWithinWindow();
		}
		if (f) {
			return report;
		}
		// Inverts the window test: inside the window no report is required.
		return !report;
	}

	/**
	 * Without a parsed window the current time counts as inside it, so isReportingRequired returns
	 * false. The stored times are never moved backwards for a time before the start.
	 */
	private boolean isWithinWindow() {
		boolean report = AbstractReport.flowGuard;
		this.refresh();
		boolean configured = this.configured;
		if (!report) {
			if (configured) {
				final long now = DateTime.currentTimeMillis();
				int cmp = Long.compare(now, this.startTime);
				if (!report) {
					if (cmp >= 0) {
						cmp = Long.compare(now, this.endTime);
						if (!report) {
							if (cmp <= 0) {
								return true;
							}
							// 86400000 ms = one day
							cmp = Long.compare(now, this.startTime + 86400000L);
						}
						if (report) {
							return cmp != 0;
						}
						if (cmp >= 0) {
							// the window has passed; move it forward by whole days to the current day
							final long shift = (now - this.startTime) / 86400000L * 86400000L;
							this.startTime += shift;
							this.endTime += shift;
							cmp = Long.compare(now, this.endTime);
							if (report) {
								return cmp != 0;
							}
							if (cmp <= 0) {
								return true;
							}
						}
					}
					// Before the start, or after the end but less than a day past the start, the
					// time is outside the window.
					cmp = 0;
				}
				return cmp != 0;
			}
			configured = true;
		}
		return configured;
	}

	/**
	 * Synchronized so that concurrent first calls parse only once; after that the refreshed flag
	 * makes every call a no-op, so later changes to the setting are not picked up.
	 */
	public synchronized void refresh() {
		if (!AbstractReport.flowGuard) {
			if (this.refreshed) {
				return;
			}
			this.refreshed = true;
		}
		this.parseReportingTime();
	}

	public String formatWindow(final Cell context) {
		return DefaultLocationTag.reportingWindowMessage
				.format(new String[]{context.getName(),
						this.reportingStart, "EST", this.reportingEnd, "EST"});
	}

	/**
	 * Splits the setting at its first separator and parses each half prefixed with today's EST
	 * date. On any exception the start and end strings may already be set, but configured stays
	 * false, so the window counts as always open.
	 */
	private void parseReportingTime() {
		boolean guard = AbstractReport.flowGuard;
		final String reportingTime = ClientContext.getInstance().getSettings().getOatsReportingTime();
		String message = reportingTime;
		if (!guard) {
			if (Log.hasText(message)) {
				if (guard) {
					Log.warn(message);
					return;
				}
				final int dash;
				// expected form: start-end
				if ((dash = message.indexOf(45)) != -1) {
					try {
						this.reportingStart = reportingTime.substring(0, dash);
						this.reportingEnd = reportingTime.substring(
								dash + 1,
								reportingTime.length());
						final DateTime today = new DateTime();
						// The date is taken in EST so both times belong to the same EST calendar
						// day as the zone appended to them.
						today.setTimeZone(TimeZone.getTimeZone("EST"));
						this.startTime = DateTime.parse(today.formatDate()
								+ " "
								+ this.reportingStart
								+ " "
								+ "EST")
								.getTimeInMillis();
						final DateTime endDay = DateTime.parse(today.formatDate()
								+ " "
								+ this.reportingEnd
								+ " "
								+ "EST");
						this.endTime = endDay.getTimeInMillis();
						if (!guard) {
							// a window that ends before it starts ends on the next day
							if (this.startTime > this.endTime) {
								this.endTime = endDay.addDays(1)
										.getTimeInMillis();
							}
						}
						this.configured = true;
						return;
					} catch (Exception x) {
						Log.warn("improperly formatted OATS reporting time: " + reportingTime);
						if (!guard) {
							return;
						}
					}
				}
			}
			// An empty setting, or one without a separator, only logs a warning and leaves
			// configured false.
			message = "missing or improperly formatted OATS reporting time: " + reportingTime;
		}
		Log.warn(message);
	}
}
