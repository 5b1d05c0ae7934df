package feature.calendars.ui;

import jutils.Log;

/**
 * What the earnings columns show of an earnings event.
 */
public class NewsDetailsView {

	/** True when the event gives an estimate of its earnings per share. */
	public static boolean hasEstimate(EarningsEvent earnings) {
		return Log.isValid(earnings.getEpsEstimate());
	}
}
