package solleza.xml;

import generictick.IndexCapability;
import generictick.IndexCapabilityListener;
import generictick.IndexManager;

import jclient.Instrument2;

import jutils.Log;

/**
 * Waits for the index capability of one contract, then stops listening and
 * runs the refresh task of its owner.
 */
class CapabilityListener implements IndexCapabilityListener
{
    CapabilityListener(QueryBuilder aQueryBuilder, Instrument2 ins, IndexManager im)
    {
        owner = aQueryBuilder;
        contract = ins;
        manager = im;
    }
    
    public void onCapabilityChanged(int ind, IndexCapability icap)
    {
        // Events for other contracts are ignored and the listener stays registered.
        if (ind == contract.getConid())
        {
            // The listener removes itself first, so the refresh for this contract runs only once.
            manager.removeListener(this);
            Log.invokeLater(QueryBuilder.getRefreshTask(owner));
        }
    }
    final Instrument2 contract;
    final IndexManager manager;
    final QueryBuilder owner;
}
