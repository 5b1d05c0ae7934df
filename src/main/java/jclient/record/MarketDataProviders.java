package jclient.record;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The providers of the contracts' market data: a contract none provides shows no data.
 */
public class MarketDataProviders {
    /**
     * A concurrent set of conids, so lookups from other threads see additions without a lock.
     */
    private final Set<Integer> withoutProvider = ConcurrentHashMap.newKeySet();

    public boolean hasNoProvider(Instrument2 instrument) {
        return withoutProvider.contains(Integer.valueOf(instrument.getConid()));
    }

    /** No provider serves the contract's data any more: its views show that it has none. */
    public void simulateNoProvider(Instrument2 instrument) {
        // Marked before the events fire, so listeners reading hasNoProvider during them get true.
        withoutProvider.add(Integer.valueOf(instrument.getConid()));
        instrument.getAccess().fireAccessChanged(IAccessLevelListener.Action.NO_DATA);
        // The data update fires after the access change, so views redraw with the no-data state.
        instrument.getMarketData().fireUpdate();
    }
}
