package jalrorio;

import jclient.ClientContext;
import jclient.TradeComponent;

import jfix.ArConidExchangePair;
import jfix.ComboKey;
import jfix.ConidExchangePair;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import jutils.Log;

/**
 * Asks the server for the definition of a combination: each leg of its key is looked up; once all
 * are defined the handler gets the combination's definition (BAG, what-if orders allowed), else it
 * is told the request was rejected.
 */
public class SecDefRequest implements SecDefListener {
    private final SecDefHandler handler;
    private final ComboKey comboKey;
    /** the exchange of the combination; null for the default (SMART) */
    private final String exchange;
    private final ClientContext client;

    public SecDefRequest(SecDefHandler handler, ComboKey comboKey, String exchange, ClientContext client, TradeComponent component) {
        this.handler = handler;
        this.comboKey = comboKey;
        // Each leg is looked up on this exchange, and the combination's info carries the same
        // exchange.
        this.exchange = exchange == null ? "SMART" : exchange;
        this.client = client;
    }

    public void send() {
        ArConidExchangePair legs = new ArConidExchangePair();
        for (int conid : comboKey.getLegConids()) {
            legs.add(new ConidExchangePair(conid, exchange));
        }
        // The key's text names the lookup; the answer comes back to process.
        client.contractLookup().lookup(legs, comboKey.toString(), this);
    }

    public void process(SecDefResponse response, ClientContext context, TradeComponent component) {
        SecDefList legs = response.getSecDefs();
        // Fewer definitions than leg ids means some leg is undefined, and then the whole
        // combination is rejected.
        if (legs.size() < comboKey.getLegConids().length) {
            Log.info("No definition of combo " + comboKey + ": " + legs.size() + " of its legs defined");
            handler.rejected();
            return;
        }
        StringBuilder symbol = new StringBuilder();
        for (SecDef leg : legs) {
            // Symbols are joined by commas in the answer's order, for example "A,B".
            symbol.append(symbol.length() == 0 ? "" : ",").append(leg.getSymbol());
        }
        ApplicationInfo info = new ApplicationInfo(0, exchange, "USD", "BAG", client.getAccountCode());
        // What-if orders are allowed only because this capability is added.
        info.getCapabilities().add("WHATIF");
        handler.process(new SecDef(symbol.toString(), 0), info);
    }
}
