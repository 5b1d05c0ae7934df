/*
 * Fundamentals result listener that accepts and discards all four callbacks, loaded, refreshed,
 * warning and error, so a request can be made without handling its results; the constructor
 * argument is ignored.
 */
package pelbetec.privatehk;

import feature.company.fundamentals.FundamentalsHolder;
import feature.company.fundamentals.FundamentalsResultListener;
import feature.company.fundamentals.types.FundamentalsType;
import jclient.FundamentalsKey;

class NoOpFundamentalsListener implements FundamentalsResultListener {
	NoOpFundamentalsListener(FundamentalsQueryAction t0) {}
	@Override
	public void onDataLoaded( FundamentalsKey sdi, FundamentalsType pri, FundamentalsHolder holder) {}
	
	@Override
	public void onDataRefreshed( FundamentalsKey sdi, FundamentalsType pri, FundamentalsHolder holder) {}
	@Override
	public void onDataWarning(FundamentalsKey sdi, FundamentalsType pri, String msg) {}
	@Override
	public void onDataError(FundamentalsKey sdi, FundamentalsType pri, String msg) {}
}
