package pelbetec.privatehk;

import feature.company.fundamentals.FundamentalsHolder;
import feature.company.fundamentals.FundamentalsResultListener;
import feature.company.fundamentals.types.FundamentalsType;
import jclient.QuoteRequest;

/**
 * Ignores data, updates, warnings and errors, so failures of requests using it go unreported.
 */
class NoOpFundamentalsListener implements FundamentalsResultListener {
	NoOpFundamentalsListener(FundamentalsQueryAction t0) {}
	@Override
	public void onDataLoaded( QuoteRequest sdi, FundamentalsType pri, FundamentalsHolder holder) {}
	
	@Override
	public void onDataRefreshed( QuoteRequest sdi, FundamentalsType pri, FundamentalsHolder holder) {}
	@Override
	public void onDataWarning(QuoteRequest sdi, FundamentalsType pri, String msg) {}
	@Override
	public void onDataError(QuoteRequest sdi, FundamentalsType pri, String msg) {}
}
