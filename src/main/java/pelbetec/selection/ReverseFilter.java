/*
 * Accepts every record that is not inactive.
 */
package pelbetec.selection;

class ReverseFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		return !(oe.isInactive());
	}
}
