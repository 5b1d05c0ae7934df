/*
 * Receives the result of a fundamentals request. Each call carries the session key and report type
 * that identify the request, plus either the holder with the data or a message.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.FundamentalsKey;

public interface FundamentalsResultListener {
	void onDataLoaded(FundamentalsKey session, FundamentalsType reportType, FundamentalsHolder dataObject);

	void onDataRefreshed(FundamentalsKey session, FundamentalsType reportType, FundamentalsHolder dataObject);

	void onDataError(FundamentalsKey session, FundamentalsType reportType, String message);

	void onDataWarning(FundamentalsKey session, FundamentalsType reportType, String message);
}
