/*
 * Accepts a record only when its order passes every check below, each joined with && onto the
 * previous result.
 */
package pelbetec.selection;

import jclient.Cell;

import jfix.FixOrderState;

class ActiveOrderFilter implements OrderFilter
{
	public boolean accepts(OrderRecord oe)
	{
		Cell c = !oe.isInactive() ? oe.getOrder() : null;
		boolean active = false;
		active = (c != null) ? !c.isFinished() : false;
		// Once active is false, && stops evaluation, so c is never dereferenced when it is null.
		active = active && (c.getState() == FixOrderState.NEW);
		active = active
				&& (c.getFillCount() == 0 && c.getParentCell() == null);
		active = active
				&& !(c.isLinked() || c.isManaged() || c.isConditional());
		active = active && (c.getTransmitDelay() == Integer.MAX_VALUE);
		return active;
	}
}
