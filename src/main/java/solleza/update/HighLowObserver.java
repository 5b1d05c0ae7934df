/*
 * Reacts only when the notifying Observable is a FiveSecBarRouter and the argument is a
 * HighLowDataItem, then passes that item together with the owning forwarder to
 * FiveSecBarForwarder.onHighLow.
 */
package solleza.update;

import solleza.data.HighLowDataItem;

import java.util.Observable;
import java.util.Observer;

class HighLowObserver implements Observer
{
    final FiveSecBarForwarder owner;

    HighLowObserver(FiveSecBarForwarder owner)
    {
        this.owner = owner;
    }

    @Override
    public void update(Observable observable, Object o)
    {
        if(observable instanceof FiveSecBarRouter)
        {
            if(o instanceof HighLowDataItem)
            {
                FiveSecBarForwarder.onHighLow(owner, (HighLowDataItem)o);
            }
        }
    }
}
