package talrenex;

import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;

import java.util.Iterator;

import com.ib.jolt.ref.interest.InterestRate;

import talrenex.calc.PriceValue;

/**
 * Figures of one held position, read from the account's portfolio as the server last reported
 * it. Per-unit greeks are scaled by the quantity held. A side ('L' long, 'S' short) limits the
 * quantity and average cost to positions on that side; any other letter gives the net position.
 * Amounts the portfolio does not report are Double.MAX_VALUE.
 */
public class PositionCalc
{
	private final int conId;
	private final AccountSpec account;
	private InterestRate rate;

	public PositionCalc(int conId, AccountSpec account)
	{
		this.conId = conId;
		this.account = account;
	}

	private PortfolioRow row()
	{
		// A null account or ALL reads the aggregate of every account. ALL is compared by identity.
		// The portfolio is looked up anew on every call, so two getters may see different reports.
		PositionSet positions = account == null || account == AccountSpec.ALL
				? new PositionManager().getAggregate() : new PositionManager().getAccount(account);
		for (Iterator it = positions.getPositions().iterator(); it.hasNext();) {
			PortfolioRow row = (PortfolioRow) it.next();
			// The first row of the contract decides. A contract with no row gives null.
			if (row.getContract().getConid() == conId) {
				return row;
			}
		}
		return null;
	}

	private double quantity()
	{
		PortfolioRow row = row();
		return row == null ? 0 : row.getQuantity();
	}

	private static boolean onSide(double quantity, char side)
	{
		// A zero quantity is on neither side, so both 'L' and 'S' give 0 for it. Any other letter
		// accepts every quantity.
		return side == 'L' ? quantity > 0 : side == 'S' ? quantity < 0 : true;
	}

	public boolean isValid()
	{
		return row() != null;
	}

	public double getDelta()
	{
		// Delta is the quantity held: +1 per unit long, -1 per unit short.
		return quantity();
	}

	public double getGamma(double gamma)
	{
		return gamma * quantity();
	}

	public double getVega(double vega, double price)
	{
		// An unreported price gives an unreported vega. The vega passed in is not checked.
		return price == Double.MAX_VALUE ? Double.MAX_VALUE : vega * quantity();
	}

	public double getTheta(double theta, boolean long_)
	{
		double quantity = quantity();
		// Theta counts only on the asked side. With 5 held, getTheta(-0.2, true) gives -1.0 and
		// getTheta(-0.2, false) gives 0.
		return onSide(quantity, long_ ? 'L' : 'S') ? theta * quantity : 0;
	}

	public double getQuantity(char side)
	{
		double quantity = quantity();
		return onSide(quantity, side) ? quantity : 0;
	}

	public double getAverageCost(char side)
	{
		PortfolioRow row = row();
		// No row, or a position on the other side, gives 0, not Double.MAX_VALUE.
		return row != null && onSide(row.getQuantity(), side) ? row.getAverageCost() : 0;
	}

	public double getCost()
	{
		PortfolioRow row = row();
		// Average cost times the signed quantity, so a short gives a negative cost: -3 at 10.0 is
		// -30.0.
		return row == null ? 0 : row.getAverageCost() * row.getQuantity();
	}

	public double getMarketValue()
	{
		PortfolioRow row = row();
		// A missing row gives Double.MAX_VALUE here, unlike cost and quantity, which give 0.
		return row == null ? Double.MAX_VALUE : row.getMarketValue();
	}

	public double getUnrealizedPnl()
	{
		PortfolioRow row = row();
		return row == null ? Double.MAX_VALUE : row.getUnrealizedPnl();
	}

	/** the portfolio reports no realized P&L per position */
	public double getRealizedPnl()
	{
		return Double.MAX_VALUE;
	}

	public PriceValue getMarketPrice()
	{
		PortfolioRow row = row();
		return row == null ? PriceValue.EMPTY : new PriceValue(row.getMarketPrice());
	}

	public void setRate(InterestRate rate)
	{
		this.rate = rate;
	}
}
