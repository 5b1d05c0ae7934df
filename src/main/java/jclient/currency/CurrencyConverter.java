package jclient.currency;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderCreator;

import trader.common.data.ContractCallback;

/**
 * Turns an order in a currency into an order of the currency's pair against the base currency:
 * the pair's contract is looked up at the server, and the listener gets it with the order.
 */
public class CurrencyConverter {
    /**
     * The exchange the pair's contract is looked up on.
     */
    public static final String EXCHANGE = "FXCONV";

    /** the base currency of the session's accounts; USD until the accounts tell it */
    public String getBaseCurrency() {
        String base = ClientContext.getInstance().getToggles().getBaseCurrency();
        // Null and empty both fall back to USD; the base is read again on each call.
        return base == null || base.length() == 0 ? "USD" : base;
    }

    public void convert(String currency, final OrderCreator creator, final ConversionListener listener) {
        // The pair is the currency against the base currency on EXCHANGE, as a CASH contract.
        Instrument2 pair = new Instrument2(0, currency, EXCHANGE, getBaseCurrency(), "CASH", "");
        // convert returns before any answer; the callback passes the result to the listener as
        // onConverted, or as onFailure with the lookup's reason.
        ClientContext.getInstance().contractLookup().lookup(pair, new ContractCallback() {
            public void onContract(Instrument2 contract) {
                listener.onConverted(contract, creator);
            }

            public void onError(String reason) {
                listener.onFailure(reason);
            }
        });
    }
}
