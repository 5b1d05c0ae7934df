package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.QuoteRequest;

/**
 * Results of a fundamentals request, each with the session and section type that asked for it.
 */
public interface FundamentalsResultListener {
	void onDataLoaded(QuoteRequest session, FundamentalsType reportType, FundamentalsHolder dataObject);

	void onDataRefreshed(QuoteRequest session, FundamentalsType reportType, FundamentalsHolder dataObject);

	void onDataError(QuoteRequest session, FundamentalsType reportType, String message);

	void onDataWarning(QuoteRequest session, FundamentalsType reportType, String message);
}
