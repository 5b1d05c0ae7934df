package feature.company.fundamentals;

/**
 * Registered on a holder, which keeps its parsed sections only while some listener is registered.
 */
public interface FundamentalsListener {
	void onFundamentalsChanged(FundamentalsHolder holder);
}
