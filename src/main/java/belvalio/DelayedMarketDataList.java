package belvalio;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

/**
 * One request of a contract's delayed data: the contract and the ids of the subscriptions it is
 * asked under.
 */
public class DelayedMarketDataList {
    private final List ids;
    private final Instrument2 contract;

    private DelayedMarketDataList(List ids, Instrument2 contract) {
        // The ids are copied, so later changes to the caller's list do not show here. getIds
        // returns this copy itself, so changes made to it do show.
        this.ids = new ArrayList(ids);
        this.contract = contract;
    }

    public static DelayedMarketDataList create(List ids, Instrument2 contract) {
        return new DelayedMarketDataList(ids, contract);
    }

    public List getIds() {
        return ids;
    }

    public Instrument2 getContract() {
        return contract;
    }
}
