/*
 * Accepts records that pass OrderTypeCheck and whose order has the default contract type.
 */
package pelbetec.selection;

import jfix.Contract2;

class ContractTypeFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		boolean result = OrderTypeCheck.check(oe);
		result = result ? oe.getOrder().getContractType() == Contract2.DEFAULT
				: false;
		return result;
	}
}
