/*
 * Finds the exchange-rate instrument between a currency and the trader's base currency, and hands
 * it, or a failure, to PriceLookupListener objects. The constructor starts two symbol lookups. A
 * hit goes through onSecDefs to a LookupSuccessTask run on the session, and each miss runs a
 * LookupFailureTask. Those tasks use the static accessors to update this object's rate, state and
 * listener list, notify the queued listeners and then clear the list, so addListener answers later
 * callers from the stored state.
 */
package portfolio.model;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import jclient.LookupOption;
import jclient.LookupRequest;
import jclient.selectmenu.SymbolLookup;

import jsecdef.SecDefList;
import jsecdef.SecDefListener;

class CurrencyPairLookup implements SecDefListener {
    /** List<PriceLookupListener> */
    private final List listeners = new ArrayList();
    private final String pairName;
    private Instrument2 rate;
    /**
     * Count of failed lookup directions; reaching 2 means both lookups failed.
     */
    private int state;

    public CurrencyPairLookup(String name) {
        this.pairName = name;
        String curr = ModelPosition.getTraderSettings().getBaseCurrency();
        // look the pair up in both directions
        this.lookupPair(name + '.' + curr);
        this.lookupPair(curr + '.' + name);
    }

    public PriceLookupListener addListener(PriceLookupListener listener) {
        if (!ValueModel.enabled) {
            // Both directions already failed, so the listener is told at once and never queued.
            if (this.state == 2) {
                listener.onLookupFailure(this.pairName);
                return listener;
            }

            if (this.rate != null) {
                listener.onPriceUpdate(this.pairName, this.rate);
                return listener;
            }
        }

        // No answer yet: the listener waits for the next task to notify it and clear the list.
        this.listeners.add(listener);
        return listener;
    }

    private void lookupPair(String name) {
        SymbolLookup.lookup(name, null,
             this, new LookupFailureTask(this, name));
    }

    public void onSecDefs(LookupRequest lookup, SecDefList result,
                  LookupOption option) {
        ModelPosition.getSession().execute(new LookupSuccessTask(this, result));
    }

    public void process(jsecdef.SecDefResponse response, jclient.ClientContext context, jclient.TradeComponent component) {
        onSecDefs(new LookupRequest(response.getMessage(), LookupOption.EXACT), response.getSecDefs(), LookupOption.EXACT);
    }

    public Window getParentWindow() {
        return null;
    }

    static int incrementState(CurrencyPairLookup param) {
        return ++param.state;
    }

    static List getListeners(CurrencyPairLookup param) {
        return param.listeners;
    }

    static String getPairName(CurrencyPairLookup param) {
        return param.pairName;
    }

    static Instrument2 setRate(CurrencyPairLookup param, Instrument2 value) {
        return param.rate = value;
    }

    static Instrument2 getRate(CurrencyPairLookup param) {
        return param.rate;
    }
}
