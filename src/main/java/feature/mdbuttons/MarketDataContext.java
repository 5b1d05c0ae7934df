package feature.mdbuttons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import belvalio.DelayedMarketDataList;
import jccp.MarketDataType;
import jclient.ClientContext;
import jclient.ContractAccess;
import jclient.Instrument2;
import jutils.Log;
import solleza.xml.QueryError;
import solleza.xml.RequestId;

/**
 * The market data that chart queries need. When the server refuses a query for want of market
 * data permission, the underlying of the query's contract (the contract itself when it has none)
 * is looked up and its delayed data asked for under the query's id; whenever that contract's
 * access changes, its data is asked for again unless delayed data already flows.
 */
public class MarketDataContext {
    private final ClientContext client;
    /**
     * Maps query id text to its underlying contract. Guarded by synchronizing on the map itself,
     * and nothing here removes entries.
     */
    private final Map<String, Instrument2> contracts = new HashMap<String, Instrument2>();

    public MarketDataContext(ClientContext client) {
        this.client = client;
    }

    /** A query of the contract was refused; only a refusal for want of permission is acted on. */
    public void onQueryError(QueryError error, Instrument2 contract) {
        // Refusals for other reasons, and any without a query id, are ignored.
        if (!error.isPermissionError() || error.getQueryId() == null) {
            return;
        }
        // A contract with no underlying is looked up itself.
        Instrument2 underlying = contract.getUnderlying() != null ? contract.getUnderlying() : contract;
        client.contractLookup().lookup(underlying, new UnderlyingContractListener(this, error, contract));
    }

    static ClientContext clientContextOf(MarketDataContext owner) {
        return owner.client;
    }

    /** The underlying of a refused query is known: its data is asked for, and again on each access change. */
    static void onUnderlyingContract(MarketDataContext owner, QueryError error, Instrument2 underlying) {
        RequestId query;
        try {
            // An id that does not parse leaves a warning and asks for nothing.
            query = RequestId.parse(error.getQueryId());
        } catch (IllegalArgumentException e) {
            Log.warning("Market data not requested for " + underlying.getSymbol() + ": " + e.getMessage());
            return;
        }
        boolean known;
        synchronized (owner.contracts) {
            // put returns the previous contract. The same instance means this query already has an
            // access listener, so a repeated refusal adds no second one. The comparison is by
            // identity.
            known = owner.contracts.put(query.toString(), underlying) == underlying;
        }
        if (!known) {
            // The listener is added outside the map lock.
            underlying.getAccess().addListener(new MarketDataAccessListener(owner, query));
        }
        // Asked for at once too, not only on the next access change.
        requestMarketData(owner, query, owner.client.getSubscriptionManager().getIds(underlying, MarketDataType.TOP));
    }

    /** Asks for the delayed data of the query's contract under the subscription ids. */
    static void requestMarketData(MarketDataContext owner, RequestId query, Collection ids) {
        Instrument2 contract;
        synchronized (owner.contracts) {
            contract = owner.contracts.get(query.toString());
        }
        // A query never refused, and so never mapped, asks for nothing.
        if (contract == null) {
            return;
        }
        ContractAccess access = contract.getAccess();
        // Skips only when delayed top data is both requested and available; if either is missing
        // it asks again.
        if (access.isRequested(MarketDataType.DELAYED_TOP) && access.isAvailable(MarketDataType.DELAYED_TOP)) {
            return;
        }
        // Top data is marked not requested and the access pending before the delayed request goes
        // out.
        access.setRequested(false, MarketDataType.TOP);
        access.setPending(true);
        // The ids are copied into a new list, so the request does not hold the caller's
        // collection.
        DelayedMarketDataList request = DelayedMarketDataList.create(new ArrayList(ids), contract);
        owner.client.getSession().getMarketDataSettings().getRequester().request(Collections.singleton(request));
    }
}
