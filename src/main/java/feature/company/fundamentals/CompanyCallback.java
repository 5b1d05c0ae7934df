/*
 * Adapts the paced-request callback to a FundamentalsResultListener. Each loaded, refreshed,
 * warning or error notification is tagged with the session key and section type fixed at
 * construction, so the listener can tell which request it answers.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.FundamentalsKey;

import rallero.paced.ResultCallback;

public class CompanyCallback implements ResultCallback<FundamentalsHolder> {
	private final FundamentalsKey session;
	private final FundamentalsType sectionType;
	private final FundamentalsResultListener resultListener;

	public CompanyCallback(final FundamentalsKey session, final FundamentalsType sectionType, final FundamentalsResultListener resultListener) {
		this.session = session;
		this.sectionType = sectionType;
		this.resultListener = resultListener;
	}

	/**
	 * Each notify method forwards its argument unchanged to exactly one listener method.
	 */
	public void notifyLoaded(final FundamentalsHolder dataObject) {
		resultListener.onDataLoaded(session, sectionType, dataObject);
	}

	public void notifyRefreshed(final FundamentalsHolder dataObject) {
		resultListener.onDataRefreshed(session, sectionType, dataObject);
	}

	public void notifyWarning(final String message) {
		resultListener.onDataWarning(session, sectionType, message);
	}

	public void notifyError(final String message) {
		resultListener.onDataError(session, sectionType, message);
	}
}
