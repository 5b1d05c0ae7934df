package jtable.row;

import jclient.Row;

import jutils.Log;

import portfolio.core.PortfolioPosition;

/**
 * The unrealized P&L of a row's position at a market value: the value less what the position cost,
 * as an amount or as a percent of the cost. Double.MAX_VALUE where there is no position, cost or value.
 */
public class PnlValues {
	/** the P&L of the row's position at the market value */
	public static double amount(Row row, double marketValue) {
		return amount(row.getPosition(), marketValue);
	}

	/** the P&L of the row's position at the market value, in percent of its cost */
	public static double percent(Row row, double marketValue) {
		return percent(row.getPosition(), marketValue);
	}

	public static double amount(PortfolioPosition position, double marketValue) {
		if (position == null || !Log.isValidValue(marketValue) || !Log.isValidValue(position.getCostBasis())) {
			// MAX_VALUE marks "no value", which keeps it apart from a real P&L of zero.
			return Double.MAX_VALUE;
		}
		return marketValue - position.getCostBasis();
	}

	/** a position that cost nothing has no percent */
	public static double percent(PortfolioPosition position, double marketValue) {
		double amount = amount(position, marketValue);
		// An invalid amount already covers a null position, so position is non-null past the first
		// test.
		if (!Log.isValidValue(amount) || position.getCostBasis() == 0) {
			return Double.MAX_VALUE;
		}
		// The cost is taken as an absolute value so a short keeps the sign of its P&L. For
		// example, value -80 at cost -100 gives 20 / 100 * 100 = 20%.
		return amount / Math.abs(position.getCostBasis()) * 100;
	}
}
