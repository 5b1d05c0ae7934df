/*
 * Gives a position's market value as formatted text, or null when there is no position, it is
 * closed, or its price is Double.MAX_VALUE.
 */
package jcolumn;

import belvalio.PortfolioAggregation.IPortfolioValueAccessor;

import portfolio.core.PortfolioPosition;
import portfolio.core.Portfolio;
import jclient.Instrument2;

class PortfolioValueAccessor implements IPortfolioValueAccessor {
	public String getValue(Portfolio portfolio, Instrument2 instrument) {
		PortfolioPosition position = portfolio.getPosition(instrument.getKey());
		if (position == null)
			return null;
		if(!position.isOpen())
			return null;
		if (position.getMarketPrice() == Double.MAX_VALUE)
			return null;
		// Example: quantity 10, multiplier 100, price 2.5 give 2500 before formatting.
		double value1 = position.getQuantity() * instrument.getMultiplier()
			* position.getMarketPrice();
		return jutils.Log.formatValue(value1);
	}
}
