/*
 * Watches model changes for one account spec and, unless the changed set names that spec's model,
 * reselects the account through the account selector.
 */
package trader.cm;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ModelListener;

import java.util.Set;

import jutils.Log;

class SubscriptionWatcher implements ModelListener
{
    final AccountSpec spec;
    final AccountUtils owner;
    
    SubscriptionWatcher(AccountUtils on, AccountSpec as)
    {
        owner = on;
        spec = as;
    }
    
    public void onModelsChanged(String account, Set changed)
    {
        // An empty set also leads to the switch.
        if (!changed.isEmpty() && changed.contains(spec.model()))
            return;

        Log.info("CM changing subscription to " + account + " because model no longer exists");
        
        // the model is gone, so switch the subscription
        AccountUtils.accountSelector().select(account, true);
    }
}
