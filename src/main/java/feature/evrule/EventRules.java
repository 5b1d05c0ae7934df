package feature.evrule;

import jclient.Instrument2;

/**
 * Which instruments the economic value rules apply to: those whose quotes they convert.
 */
public final class EventRules {
	/**
	 * One checker, made once, decides for every instrument asked about.
	 */
	private static final EligibilityChecker CHECKER = new EligibilityChecker();

	private EventRules() {
	}

	public static boolean appliesTo(Instrument2 instrument) {
		return CHECKER.accept(instrument);
	}
}
