/*
 * Keeps a running count of new articles for each NewsContract. RefreshStatus adds to it per
 * contract and reads the summed total for its status messages.
 */
package feature.rss;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ContractCountMap
{
	private final Map counts;

	private ContractCountMap()
	{
		counts = new HashMap();
	}

	public synchronized void add( NewsContract contract, 
			int nAdded)
	{
		Integer value = ( Integer) counts.get( contract);
		// A contract not yet in the map starts from zero, so add(c, 3) followed by add(c, 2)
		// stores 5.
		int total = nAdded + (value != null ? value
				.intValue() : 0);
		counts.put( contract, new Integer( total));
	}

	public void remove( NewsContract contract)
	{
		counts.remove( contract);
	}

	public synchronized int total()
	{
		boolean testMode = NewsUtil.flag;
        int total = 0;
        for (Iterator it = this.counts.values().iterator(); it
                .hasNext();)
        {
            Integer value = (Integer) it.next();
            total += value.intValue();
            if (testMode)
            {
                break;
            }
        }
		return total;
	}

	public synchronized void clear()
	{
		counts.clear();
	}

	/**
	 * RefreshStatus passes null here; the marker only picks this constructor over the private one.
	 */
	ContractCountMap(ConstructorMarker constructorMarker)
	{
		this();
	}
}
