/*
 * Resolves a contract request from a security-definition response. process either retries an empty
 * response with an expand request or passes the entries to filterItems. filterItems narrows
 * several entries to the configured exchange and hands them to validateItems. Validation accepts
 * only a single entry that ContractValidator passes, delivering it to the subclass through
 * onSecDefs, and turns every other outcome into a reject call. The ContractSpec given at
 * construction supplies the exchange, security type and description.
 */
package ixnorel;

import ixnorel.ApiErrors;

import jclient.ClientContext;
import jclient.ContractSpec;
import jclient.SecDefCallback;
import jclient.TradeComponent;

import jfix.Contract2;
import jfix.SecDefRequest;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;

import jutils.Log;

import trader.common.tag.LocationTag;
import trader.common.validation.ContractValidator;

public abstract class SecDefProcessor extends BaseHandler implements SecDefCallback {

    protected ContractSpec getConfig() {
        return config;
    }

    private final ContractSpec config;

    public SecDefProcessor(ApiContext apiContext, ContractSpec configuration, ContractRequest request) {
        super(apiContext, request);
        this.config = configuration;
    }

    abstract void onSecDef(final SecDef secDef);

    protected abstract void onSecDefs(SecDefList secDefList, TradeComponent sender);

    @Override
    public final void process(final SecDefResponse response, final ClientContext context,
            final TradeComponent sender) {
        // A non-empty response goes straight to filtering; only an empty one can trigger the
        // expand retry below.
        if (response.getSecDefs().size() != 0) {
            filterItems(response.getSecDefs(), sender);
            return;
        }

        /**
         * no items returned: ask again with an expand request when the session allows it
         */
        if (apiContext.getSession().getSettings().isExpandEnabled()) {
            // The retry uses the session's default exchange and the default security type, not the
            // configured ones, and returning leaves the outcome to the wrapping listener.
            final SecDefRequest newConfig = new SecDefRequest();
            newConfig.setRequestType(3);
            newConfig.setExchange(apiContext.getSession().getDefaultExchange());
            newConfig.setSecType(Contract2.DEFAULT);

            getClient().requestSecDefs(newConfig, new ForwardingListener(this));
            return;
        }

        // With expand disabled the empty list still goes through filtering, which ends in a reject
        // with null tag and message.
        filterItems(response.getSecDefs(), sender);
    }

    private void filterItems(SecDefList items, final TradeComponent sender) {
        SecDefList selected = items;

        /**
         * several results: keep only those on the requested exchange
         */
        if (selected.size() > 1 && Log.isNotEmpty(config.getExchange())) {
            // Filtering builds a new list and leaves the caller's list as it is. For example,
            // three entries with one on the configured exchange leave a single entry for the
            // single-item check, and no match leaves an empty list that is rejected.
            selected = new SecDefList();
            for (int i = 0; i < items.size(); i++) {
                SecDef secDef = (SecDef) items.get(i);
                if (Log.matches(config.getExchange(), secDef.getExchange())) {
                    selected.add(secDef);
                }
            }
        }
        validateItems(selected, sender);
    }

    protected void validateItems(SecDefList items, TradeComponent sender) {

        boolean ok = false;

        if (items.isEmpty()) {
            reject(null, null);
            return;
        }

        if (items.size() == 1) {
            ok = ContractValidator.isValid((SecDef) items.get(0));
        } else {

            // With several entries the request always fails, and the tag gives the reason. A
            // specified security type takes precedence, then a configured exchange whose first
            // entry has legs, and otherwise plain ambiguity. For example, two entries, no type, an
            // exchange set and a first entry with two legs give LEG_UNAVAILABLE.
            final boolean hasSecType = config.getSecType().isSpecified();
            if (hasSecType) {
                reject(LocationTag.AMBIGUOUS_BY_TYPE, config.getDescription());
                return;
            }

            final boolean hasExchange = Log.hasValue(config.getExchange());
            if (hasExchange) {
                /**
                 * cancel the request if the first item has legs
                 */
                if (((SecDef) items.get(0)).getLegCount() > 0) {
                    reject(LocationTag.LEG_UNAVAILABLE, config.getDescription());
                    return;
                }
            }

            reject(LocationTag.AMBIGUOUS, config.getDescription());
            return;
        }

        // Reached only with exactly one entry; ok is false when ContractValidator rejects it.
        if (!ok) {
            rejectWithError(ApiErrors.invalidContract(config.getDescription()));
            return;
        }

        onSecDefs(items, sender);

    }

    @Override
    public void showMessage(final ClientContext context, final String message) {
        reject(null, message);
    }

    /**
     * Lets other code in the package run the private filtering step on a given processor.
     */
    static void forwardItems(final SecDefProcessor i, final SecDefList items,
            final TradeComponent sender) {
        i.filterItems(items, sender);
    }

}
