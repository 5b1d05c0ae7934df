/*
 * Callback that takes the clearing accounts for an order, stores them on the order's clearing data
 * and then asks the order's owner to refresh it.
 */
package talrenex;

import feature.clearing.AccountRegistry;
import feature.clearing.ClearingCallback;

class ClearingListener implements ClearingCallback
{
    final ExecOrder order;

    ClearingListener(ExecOrder order)
    {
        this.order = order;
    }
    public void onClearingResult(AccountRegistry accounts)
    {
        ExecOrder.getClearing(order).setAccounts(accounts);
        ExecOrder.getOwner(order).refresh(order);
    }
}
