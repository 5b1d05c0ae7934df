package feature.selector;

import java.util.Date;

import jalrotor.defaults.AccountSpec;

/**
 * Gives the date a feature's use counts at: the date recorded for it. The rules built on it give
 * the current time instead while the feature is in use.
 */
class UsageDateRule {

	public Date getDate(FeatureUsage aState) {
		return aState.getDate();
	}

	/**
	 * Whether the account's use of a feature counts as now: for no account, the session's own
	 * included, so the recorded date stands and a trial timed from it ends.
	 */
	static boolean appliesTo(AccountSpec account) {
		// False for every account, a null one included, so getDate's recorded date always stands.
		return false;
	}
}
