package jclient;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import jfix.Contract2;
import jfix.EntryGroup;
import jfix.FixMessage;

import jsecdef.SecDef;
import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

/**
 * The expiries of an underlying's options, from the server's option chain of its symbol. The
 * listener gets them as an EntryGroup in the form the group reads (tag 55 names the group, 6455
 * counts the entries nested under the next one): the underlying's entry (contract id 6457, type
 * 310) with one nested entry of the options, whose 6445 lists their expiries (yyyyMMdd, ';'-separated),
 * the underlying's contract id in its 6457 and their exchange in 306.
 */
public class ExpiryService {

    /** Hears the expiries asked for. */
    public interface Listener {
        void onExpiries(EntryGroup group);
    }

    public void requestBySymbol(String symbol, Listener listener) {
        // A symbol alone takes the chain's underlying id (0) and treats the underlying as a stock.
        requestByContract(symbol, 0, Contract2.STOCK, listener);
    }

    /** the underlying is the contract of the id (0: the chain's underlying) and type */
    public void requestByContract(final String symbol, final int conid, final Contract2 secType, final Listener listener) {
        ClientContext.getInstance().contractLookup().lookupChain(symbol, new SecDefListener() {
            public void process(SecDefResponse response, ClientContext context, TradeComponent component) {
                listener.onExpiries(new EntryGroup(groupText(symbol, conid, secType, response)));
            }
        });
    }

    private static String groupText(String symbol, int conid, Contract2 secType, SecDefResponse response) {
        // Linked, so expiries keep the server's order and a repeated expiry is listed once.
        Set<String> expiries = new LinkedHashSet<String>();
        String exchange = "";
        int underlying = conid;
        for (Iterator it = response.getSecDefs().iterator(); it.hasNext();) {
            SecDef def = (SecDef) it.next();
            // Definitions with a null or empty expiry add nothing and leave the exchange and
            // underlying as they were.
            if (def.getExpiry() != null && def.getExpiry().length() > 0) {
                expiries.add(def.getExpiry());
                // The last option read sets the exchange, so all options are listed under one
                // exchange.
                exchange = def.getExchange();
                // A non-zero conid given by the caller always wins; otherwise the first non-zero
                // parent id is kept.
                underlying = underlying != 0 ? underlying : def.parentId();
            }
        }
        String s = String.valueOf(FixMessage.SEPARATOR);
        // a chain without options gives a group without entries
        StringBuilder text = new StringBuilder("55=" + symbol + s);
        if (!expiries.isEmpty()) {
            // Each entry opens with its own 6455=1: first the underlying with its type code, then
            // the options with their exchange and the ';'-joined expiries.
            text.append("6455=1" + s + "55=" + symbol + s + "6457=" + underlying + s + "310=" + secType.getCode() + s);
            text.append("6455=1" + s + "55=" + symbol + s + "6457=" + underlying + s + "310=" + Contract2.OPTION + s + "306=" + exchange + s
                    + "6445=" + String.join(";", expiries) + s);
        }
        return text.toString();
    }
}
