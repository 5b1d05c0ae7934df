/*
 * Packages one dimension request so it can run later: run passes the stored spec, request type and
 * key to the target listener's onDimensionRequest, on whichever thread executes the task.
 */
package trader.cm;

import jalrotor.AccountListener;
import jalrotor.defaults.AccountSpec;

import jfix.FixDimensionRequest;

class DimensionRequestTask implements Runnable
{
    final AccountListener target;
    final AccountSpec spec;
    final FixDimensionRequest.RequestType requestType;
    
    final String key;
    
    final AccountUtils owner;
    
    DimensionRequestTask(AccountUtils o, AccountListener t, AccountSpec s, FixDimensionRequest.RequestType r, String k)
    {
        owner = o;
        target = t;
        spec = s;
        requestType = r;
        key = k;
    }

    public void run()
    {
        target.onDimensionRequest(spec, requestType, key);
    }
}
