package talrenex;

import jalrotor.defaults.AccountSpec;

import java.util.List;

import com.ib.jolt.ref.interest.InterestRate;

import feature.evrule.RuleKey;
import jfix.Contract2;
import portfolio.core.OptionCriteria;
import talrenex.calc.PriceValue;

/**
 * The calculation behind one position row of an account: its greeks, value and P&L, and the
 * executions, updates and P&L reports applied to it.
 */
public abstract class CalcDelegate
{
	private final AccountSpec account;
	private final int conId;
	private final OptionCriteria criteria;
	private final boolean comboLeg;

	/**
	 * The account, contract id, option criteria and combo-leg flag are fixed for the delegate's
	 * whole life.
	 */
	protected CalcDelegate(AccountSpec account, int conId, OptionCriteria criteria, boolean comboLeg)
	{
		this.account = account;
		this.conId = conId;
		this.criteria = criteria;
		this.comboLeg = comboLeg;
	}

	/** the price of one unit, Double.MAX_VALUE while the market has none */
	public double getPrice()
	{
		// This relies on getMarketPrice never returning null. The no-price mark, Double.MAX_VALUE,
		// passes through unchanged.
		return getMarketPrice().getValue();
	}

	/** the position's value, PriceValue.EMPTY where it can't be worked out */
	public PriceValue getValue()
	{
		// Nothing here caches the value: each call runs computeValue again.
		return computeValue();
	}

	public abstract double getDelta();

	public abstract double getMarketValue();

	public abstract double getGamma(double gamma);

	public abstract double getVega(double vega);

	public abstract double getTheta(double theta, boolean long_);

	public abstract double getUnrealizedPnl();

	public abstract double getQuantity(char side);

	public abstract double getAverageCost(char side);

	public abstract double getCost();

	public abstract double getRealizedPnl();

	public abstract boolean isValid();

	public abstract PriceValue getMarketPrice();

	public abstract RiskMetrics getRiskMetrics();

	public abstract void setRate(InterestRate rate);

	/**
	 * Implementations must give PriceValue.EMPTY instead of null where no value can be worked out,
	 * as getValue promises its callers.
	 */
	protected abstract PriceValue computeValue();

	public abstract void applyExecution(TradeProcessor tp, ExecReportElement er, boolean isExec);

	public abstract void applyClosingExecution(TradeProcessor tp, ExecReportElement report, boolean b, boolean nonUSD, CostInfo costs);

	public abstract void setReferenceValue(ExecReportElement executionReport, CostInfo costInfo, ValueBase list, double scaleAvgCost);

	public abstract void addUpdates(UpdateBatch updates);

	public abstract void removeUpdates(UpdateBatch updates);

	public abstract void applyPnl(Contract2 c, double pl___value, double plt_value, RuleKey rulekey, double pv_value);

	public abstract List getChildren();
}
