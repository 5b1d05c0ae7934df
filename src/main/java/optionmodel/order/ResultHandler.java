/*
 * Handles the result of an account lookup for an option order page. The result always goes to the
 * delegate first. If the registry exists, is not restricted and has a match for the order's
 * account, exchange and currency, the page's flow proceeds with the request. Otherwise, a CFD-only
 * setting cancels the flow.
 */
package optionmodel.order;

import feature.clearing.AccountLookupCallback;
import feature.clearing.AccountRegistry;

import jclient.Instrument2;

class ResultHandler implements AccountLookupCallback {
    final AccountLookupCallback delegate;
    final Instrument2 request;
    final OptionOrderPage owner;

    ResultHandler(OptionOrderPage owner, AccountLookupCallback delegate, Instrument2 request) {
        this.owner = owner;
        this.delegate = delegate;
        this.request = request;
    }

    public void onResult(AccountRegistry results) {
        int flags = OrderModel.flags;
        this.delegate.onResult(results);
        // A matching registry entry lets the request go ahead directly
        if (results != null && !results.isRestricted() && results.find(this.owner.order.account().id(), this.owner.order.exchange(), this.owner.order.currency()) != null) {
            this.owner.flow.proceed(this.request);
            return;
        }
        // With no match and no CFD-only setting, the request proceeds anyway once the flags check
        // passes, when OrderModel.flags is zero.
        boolean cfdOnly = this.owner.settings.isCfdOnly();
        if (cfdOnly) {
            this.owner.flow.cancel();
            if (flags == 0) {
                return;
            }
        }
        this.owner.flow.proceed(this.request);
        if (flags == 0) {
            return;
        }
        this.owner.flow.proceed(this.request);
    }
}
