/*
 * Accepts only contract rows that are not restricted.
 */
package pelbetec.selection;

class OrderStateFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		return oe.isContractRow() ? !oe.isRestricted() : false;
	}
}
