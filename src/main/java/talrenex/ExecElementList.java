/*
 * Vector of ExecElement entries with a typed getter and a filter that keeps one contract id and
 * side.
 */
package talrenex;

import java.util.Vector;

public class ExecElementList extends Vector
{
	public ExecElement getElement(int i)
	{
		return (ExecElement)super.get(i);
	}

	public void removeMismatched(int conId, char side)
	{
		// Walking backwards means a removal never shifts entries not yet visited.
		for (int i = size()-1; i >= 0; --i)
		{
			final ExecElement element = getElement(i);
			if ((element.getConId()!=conId) || side != element.getSide())
				remove(i);
		}
	}
}
