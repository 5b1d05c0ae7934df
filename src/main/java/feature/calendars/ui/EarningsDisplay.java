package feature.calendars.ui;

import feature.calendars.columns.AbstractCalendarColumn;
import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsKind;

import java.util.List;

import jutils.Log;

import trader.common.tag.DefaultLocationTag;

/**
 * What the earnings columns show of an earnings event: its figures of each kind, and the tool tip
 * that lists them when more than one was reported.
 */
public class EarningsDisplay {

	/** True when the key names a news story: a calendar item has a key only when it has one. */
	public static boolean isNews(String key) {
		// An empty key counts as no key.
		return key != null && key.length() > 0;
	}

	/**
	 * True when the event's estimate is of its total earnings, a thousand or more, shown as a size;
	 * an estimate per share keeps its cents.
	 */
	public static boolean hasEstimate(EarningsEvent earnings) {
		return Log.isValid(earnings.getEpsEstimate()) && Math.abs(earnings.getEpsEstimate()) >= 1000;
	}

	/**
	 * Per-share figures keep their cents; totals are abbreviated with K, M or B. A value not given
	 * (Double.MAX_VALUE) gives null.
	 */
	public static String formatValue(double value, EarningsKind kind) {
		return kind == EarningsKind.TOTAL ? AbstractCalendarColumn.formatAbbreviated(value)
				: AbstractCalendarColumn.formatNumber(value);
	}

	/** The event's figures of the kind, first the one the cell shows; null when none. */
	public static List<EarningsEntry> getEntries(EarningsEvent earnings, EarningsKind kind) {
		return earnings.getEntries(kind);
	}

	/** True when the event reported more figures of the kind than the cell shows. */
	public static boolean hasTooltip(EarningsEvent earnings, EarningsKind kind) {
		List<EarningsEntry> entries = getEntries(earnings, kind);
		return entries != null && entries.size() > 1;
	}

	/** Lists each figure of the kind by its label, one a line. */
	public static String getTooltipText(EarningsEvent earnings, EarningsKind kind) {
		StringBuilder text = new StringBuilder("<html>");
		// Call only when hasTooltip is true: getEntries gives null when there are no figures, and
		// the loop doesn't check for it.
		for (EarningsEntry entry : getEntries(earnings, kind)) {
			// A separator goes before every figure but the first.
			if (text.length() > "<html>".length()) {
				text.append("<br>");
			}
			text.append(Log.notNull(entry.getLabel())).append(": ");
			if (entry.getNumber() != null) {
				text.append(Log.notNull(formatValue(entry.getNumber().getValue(), kind)));
			}
		}
		return text.append("</html>").toString();
	}

	/** The guidance link as the cell shows it: the address without its scheme. */
	public static String formatGuide(String url) {
		// Drops a leading scheme of letters followed by "://", only once and only at the start;
		// other text is kept as is.
		return url == null ? null : url.replaceFirst("^[a-zA-Z]+://", "");
	}

	/** The company's guidance for earnings per share and for revenue, one a line. */
	public static String getGuideTooltip(EarningsEvent earnings) {
		StringBuilder text = new StringBuilder("<html>");
		// Either guidance may be missing; a break goes between them only when both are present.
		if (earnings.getPrimaryValue() != null) {
			text.append(DefaultLocationTag.EPS_GUIDANCE.getText()).append(": ").append(earnings.getPrimaryValue());
		}
		if (earnings.getSecondaryValue() != null) {
			if (earnings.getPrimaryValue() != null) {
				text.append("<br>");
			}
			text.append(DefaultLocationTag.REVENUE_GUIDANCE.getText()).append(": ").append(earnings.getSecondaryValue());
		}
		return text.append("</html>").toString();
	}
}
