/*
 * Accepts only order rows whose order's position is not flat.
 */
package pelbetec.selection;

class PositionFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		boolean result = oe.isOrderRow();
		result = result ? !oe.getOrder().getPosition().isFlat()
				: false;
		return result;
	}
}
