/*
 * Position-level calc delegate that answers greek, value, quantity, cost and P&L queries by
 * forwarding each to a PositionCalc built for the same contract id and account. The interest rate
 * also goes to that calc. The execution, closing, reference-value, update-batch and P&L callbacks
 * have empty bodies here. It reports no children and no risk metrics.
 */
package talrenex;

import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.List;

import feature.evrule.RuleKey;
import portfolio.core.OptionCriteria;
import talrenex.calc.PriceValue;
import jfix.Contract2;
import com.ib.jolt.ref.interest.InterestRate;

/**
 * Position calc delegate that forwards its calculations to a {@link PositionCalc}
 * and ignores execution and value updates.
 */
public class CalcDelegatePosition extends CalcDelegate
{
	private final PositionCalc calc;
	/**
	 * One shared list is handed to every caller of getChildren on every instance, so it has to
	 * stay empty.
	 */
	private static final ArrayList EMPTY_LIST = new ArrayList();

	public CalcDelegatePosition(AccountSpec accountId, int conId,OptionCriteria criteria,boolean isComboLeg)
    {
		super(accountId, conId,criteria,isComboLeg);
		calc = new PositionCalc(conId, accountId);
	}

	@Override
	public double getDelta()
	{
		return calc.getDelta();
	}

	@Override
	public double getMarketValue()
	{
		return calc.getMarketValue();
	}

	@Override
	public double getGamma(double gamma)
	{
		return calc.getGamma(gamma);
	}

	@Override
	public double getVega(double vega)
	{
		// Vega alone also passes this delegate's current price from the inherited getPrice.
		return calc.getVega(vega, getPrice());
	}

	@Override
	public double getTheta(double theta, boolean long_)
	{
		return calc.getTheta(theta, long_);
	}

	@Override
	public double getUnrealizedPnl()
	{
		return calc.getUnrealizedPnl();
	}

	@Override
	public double getQuantity(char side)
	{
		return calc.getQuantity(side);
	}

	@Override
	public double getAverageCost(char side)
	{
		return calc.getAverageCost(side);
	}

	@Override
	public double getCost()
	{
		return calc.getCost();
	}

	@Override
	public double getRealizedPnl()
	{
		return calc.getRealizedPnl();
	}

	@Override
	public boolean isValid()
	{
		return calc.isValid();
	}

	@Override
	public PriceValue getMarketPrice()
	{
		return calc.getMarketPrice();
	}

	@Override
	public RiskMetrics getRiskMetrics()
	{
		// No risk metrics exist at this level, so callers must handle null.
		return null;
	}

	@Override
	public void setRate(InterestRate rate)
	{
		calc.setRate(rate);
	}

	/**
	 * Uses the market price when it is set. Otherwise it multiplies market value by price, with
	 * Double.MAX_VALUE marking either one as unknown, and falls back to PriceValue.EMPTY. For
	 * example, no market price, a market value of 100 and a price of 2.5 give 250.
	 */
	@Override
	protected PriceValue computeValue() {
		PriceValue rv = PriceValue.EMPTY;
		final PriceValue marketPrice = getMarketPrice();
		if (marketPrice.isSet()) {
			rv = marketPrice;
		} else {
			final double price = getPrice();
			if (getMarketValue() != Double.MAX_VALUE && price != Double.MAX_VALUE) {
				rv = new PriceValue(getMarketValue() * price);
			}
		}
		return rv;

	}

	/**
	 * Executions leave this delegate unchanged, because its figures come from the PositionCalc.
	 */
	@Override
	public void applyExecution(TradeProcessor tp, ExecReportElement er, boolean isExec)
	{
	}

	@Override
	public void applyClosingExecution(TradeProcessor tp, ExecReportElement report, boolean b, boolean nonUSD, CostInfo costs)
	{
	}

	@Override
	public synchronized void setReferenceValue(ExecReportElement executionReport, CostInfo costInfo, ValueBase list, double scaleAvgCost)
	{
	}

	@Override
	public void addUpdates(UpdateBatch updates)
	{
	}

	@Override
	public void removeUpdates(UpdateBatch updates)
	{

	}

	@Override
	public void applyPnl(Contract2 c, double pl___value, double plt_value, RuleKey rulekey, double pv_value)
	{
	}

	@Override
	public List getChildren()
	{
		return EMPTY_LIST;
	}

}
