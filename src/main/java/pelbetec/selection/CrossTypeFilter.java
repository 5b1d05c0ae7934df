/*
 * Accepts only contract rows that are crosses; in extended mode, exchange crosses are rejected as
 * well.
 */
package pelbetec.selection;

import norrivio.attribs.CrossType;

import jclient.ClientContext;

class CrossTypeFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		boolean xType = ClientContext.current().isExtendedMode();
		xType = xType ? ((oe.isContractRow()) ? CrossType
				.isCross(oe.getRow()) : false)
				&& !CrossType.isExchangeCross(oe.getRow()) : ((oe.isContractRow()) ? CrossType
				.isCross(oe.getRow()) : false);
		return xType;
	}
}
