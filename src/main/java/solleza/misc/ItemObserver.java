/*
 * Callback contract told when Instrument2 items are added or removed, with an activity check.
 */
package solleza.misc;

import jclient.Instrument2;

public interface ItemObserver
{
    public String toString();
    public boolean isActive();
    public void onItemAdded(Instrument2 newItem);
    public void onItemRemoved(Instrument2 removedItem);
}
