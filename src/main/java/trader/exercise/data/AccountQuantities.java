/*
 * Keeps one ExerciseQuantity per account key and sums their values; setQuantity replaces any
 * earlier entry stored under an equal key.
 */
package trader.exercise.data;

import jalrotor.defaults.AccountSpec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * acount to quantity mapping
 * 
 */
public class AccountQuantities 
{
    private final Map m_quantities = new HashMap();

    public void
    setQuantity( AccountSpec a, ExerciseQuantity qty)
    {
            m_quantities.put( a, qty);
    }

    public ExerciseQuantity
    getQuantity( AccountSpec a)
    {
            // Returns null for an unknown account; ContractQuantities treats that null as a
            // quantity of zero.
            return (ExerciseQuantity)m_quantities.get( a);
    }

    public int
    totalQuantity()
    {
    int totalQty = 0;
    for( Iterator i = m_quantities.values().iterator(); i.hasNext();)
    {
            ExerciseQuantity qty = (ExerciseQuantity)i.next();
            totalQty += qty.getValue();
    }

    return totalQty;
    }



}
