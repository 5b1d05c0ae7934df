/*
 * Keeps the latest value of each non-primary position from update batches, keyed by the position's
 * currency, and answers Double.MAX_VALUE for a key it has not seen.
 */
package trader.cm;

import portfolio.core.UpdateListener;

import jalrotor.Position;
import jalrotor.defaults.AccountSpec;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jfix.PositionUpdateBatch;

import jutils.ListenerSet;

class AccountValueTracker implements UpdateListener
{
    private final ConcurrentHashMap values = new ConcurrentHashMap();
    
    public AccountValueTracker(ListenerSet list)
    {
        // Registers itself in the given set at construction.
        list.add(this);
    }
    
    public double getValue(String account)
    {
        if (!values.containsKey(account))
            return Double.MAX_VALUE;
        
        return ((Double) values.get(account)).doubleValue();
    }
    
    public void onUpdate(PositionUpdateBatch update)
    {
        for (int ii=0; ii < update.size(); ii++) {
            Position up = update.get(ii);
            
            if (!up.isPrimary())
                values.put(up.currency(), up.value());
        }
    }

    /**
     * Spec and list events are ignored.
     */
    public void onSpec(AccountSpec s) {}
    public void onList(List l) {}
}
