/*
 * Filters orders for the fundamentals hotkeys, accepting a cell only when TradingToolId.isSet
 * reports its order's trading tool id as set.
 */
package feature.company.fundamentals.logic;

import norrivio.attribs.TradingToolId;

import jclient.Cell;

import trader.common.order.OrderFilter;
import trader.order.OrderHotkeys;

public class TradingToolOrderFilter extends OrderFilter
{

	private FundamentalsQuoteComponent fundamentals;

	public TradingToolOrderFilter( FundamentalsQuoteComponent fundamentals )
	{
		super( OrderHotkeys.FUNDAMENTALS, null );
		this.fundamentals = fundamentals;
	}

	@Override
	public boolean accept( Cell cell )
	{
		return TradingToolId.isSet( cell.getOrder().getTradingToolId() );
	}

}
