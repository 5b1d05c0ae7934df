/*
 * Accepts only contract rows that are exchange crosses in extended mode, or local crosses
 * otherwise; other rows are always rejected.
 */
package pelbetec.selection;

import norrivio.attribs.CrossType;

import jclient.ClientContext;

class ExchangeTypeFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		boolean xType = ClientContext.current().isExtendedMode();
		xType = xType ? ((oe.isContractRow()) ? CrossType
				.isExchangeCross(oe.getRow()) : false)
				: ((oe.isContractRow()) ? CrossType
						.isLocalCross(oe.getRow()) : false);
		return xType;
	}
}
