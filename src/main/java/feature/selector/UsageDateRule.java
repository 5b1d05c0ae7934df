package feature.selector;

import java.util.Date;

import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;

/**
 * Gives the date a feature's use counts at: the date recorded for it. The rules built on it give
 * the current time instead while the feature is in use.
 */
class UsageDateRule {

	public Date getDate(FeatureUsage aState) {
		return aState.getDate();
	}

	/** whether the account is the session's own, logged-on account */
	static boolean appliesTo(AccountSpec account) {
		return account != null && account.equals(ClientContext.instance().primaryAccount());
	}
}
