/*
 * Accepts only order rows whose order is flagged.
 */
package pelbetec.selection;

class FlaggedOrderFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		return oe.isOrderRow() ? oe.getOrder().isFlagged() : false;
	}
}
