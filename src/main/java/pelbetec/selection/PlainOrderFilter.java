/*
 * Accepts records that pass OrderTypeCheck and whose order is neither hedged nor delta neutral.
 */
package pelbetec.selection;

import norrivio.attribs.DeltaNeutralOrderType;
import norrivio.attribs.hedging.HedgingType;

class PlainOrderFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		boolean pass = OrderTypeCheck.check(oe);
		pass = pass && !HedgingType.isHedged(oe.getOrder());
		pass = pass && !DeltaNeutralOrderType.isDeltaNeutral(oe.getOrder());
		return pass;
	}
}
