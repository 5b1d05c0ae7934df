/*
 * Groups exercise quantities by contract and then by account, storing each contract under the
 * decimal string of its conid with an AccountQuantities as value. Conid queries return zero where
 * the contract or account is missing, addQuantity creates missing levels before adding, and
 * loadRequests feeds an allocation list through addQuantity. getActiveConids parses the keys back
 * to integers and keeps those with a positive total.
 */
package trader.exercise.data;

import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import talrenex.AccountAllocation;
import talrenex.AllocationList;

/**
 * contract (conid) to quantity mapping
 * 
 */
public class ContractQuantities 
{
    private static final int NO_QUANTITY = 0;
    private final Map m_contracts = new HashMap();

    public void
    putContract( String key, AccountQuantities qty)
    {
            m_contracts.put( key, qty);
    }

    public AccountQuantities
    getContract( String key)
    {
            return (AccountQuantities)m_contracts.get( key);
    }

    public AccountQuantities 
    getContractByConid( int conid) 
    {
        // Entries added with putContract must use the same decimal form, e.g. conid 123 as "123",
        // or this lookup misses them.
        return getContract( conidKey(conid));
    }

    public int 
    totalQuantity( int conid) 
    {
        AccountQuantities acctQty = getContractByConid( conid);
        if (acctQty == null) { return NO_QUANTITY; }
        return acctQty.totalQuantity();
    }

    public int 
    getQuantity( int conid, AccountSpec acct) 
    {
        AccountQuantities acctQty = getContractByConid( conid);
        if (acctQty == null) { return NO_QUANTITY; }
        ExerciseQuantity exQty = acctQty.getQuantity( acct);
        if (exQty == null) { return NO_QUANTITY; }
        return exQty.getValue();
    }

    public void 
    addQuantity( int qtyValue, int conid, AccountSpec acct) 
    { 
        // A zero amount returns before any entry is created, so adding 0 for a new conid leaves it
        // absent.
        if (qtyValue == NO_QUANTITY) { return; }

        AccountQuantities acctQty = getContractByConid( conid);
        if (acctQty == null) 
        {
            acctQty = new AccountQuantities();
            putContract( conidKey(conid), acctQty);
        }
        ExerciseQuantity exQty = acctQty.getQuantity( acct);
        if (exQty == null) 
        {
            exQty = new ExerciseQuantity( NO_QUANTITY);
            acctQty.setQuantity( acct, exQty);
        }
        exQty.add( qtyValue);
    }

    public void
    loadRequests( int conid, AllocationList /*List<AccountAllocation>*/ ctrQtys) 
    {
    for( int j = 0; j < ctrQtys.size(); ++j)
    {
        AccountAllocation m = ctrQtys.get( j);
        // The quantity is truncated to int, so an allocation of 2.7 adds 2.
        addQuantity( (int)m.getQuantity(), conid, new AccountSpec(m.getAccountId()));
    }
    }

    private String
    conidKey( int conid) 
    {
        return conid + "";
    }
    
    public Integer []
    getActiveConids()
    {
        List active = new ArrayList();
        for( Iterator i = m_contracts.keySet().iterator(); i.hasNext(); )
        {
            String name = (String)i.next();
            // Throws NumberFormatException if a key added directly through putContract is not
            // numeric.
            Integer conid = new Integer(name);
            int totalQty = totalQuantity(conid);
            // Zero and negative totals are both left out.
            if( totalQty > 0)
            {
                active.add(conid);            
            }
        }

        return (Integer []) active.toArray( new Integer[ active.size()]);
    }
}
