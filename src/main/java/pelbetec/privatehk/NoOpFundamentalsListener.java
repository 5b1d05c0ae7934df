package pelbetec.privatehk;

import feature.company.fundamentals.FundamentalsHolder;
import feature.company.fundamentals.FundamentalsResultListener;
import feature.company.fundamentals.types.ReportType;
import jclient.ContractInfo;

/**
 * Ignores data, updates, warnings and errors, so failures of requests using it go unreported.
 */
class NoOpFundamentalsListener implements FundamentalsResultListener {
	NoOpFundamentalsListener(SimulationMgrClosure107 t0) {}
	@Override
	public void onData( ContractInfo sdi, ReportType pri, FundamentalsHolder holder) {}
	
	@Override
	public void onUpdate( ContractInfo sdi, ReportType pri, FundamentalsHolder holder) {}
	@Override
	public void onWarning(ContractInfo sdi, ReportType pri, String msg) {}
	@Override
	public void onError(ContractInfo sdi, ReportType pri, String msg) {}
}
