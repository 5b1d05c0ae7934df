package optionmodel.order;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientContext;
import jclient.Instrument2;

import jibtypes.ContractDescription;

/** The descriptions of the contracts the option model loaded, by contract key; a contract is loaded once. */
class OptionCache {
    /**
     * A concurrent map, since lookups may complete on other threads while load reads it.
     */
    private final Map<String, ContractDescription> contracts = new ConcurrentHashMap<String, ContractDescription>();

    static Map<String, ContractDescription> contracts(OptionCache cache) {
        return cache.contracts;
    }

    /** the target gets the contract's description: at once when it is known, else once the contract is loaded */
    void load(Instrument2 contract, DescriptionTarget target) {
        ContractDescription known = contracts.get(contract.key());
        if (known != null) {
            // A known description is given at once, on the caller's thread, before load returns.
            target.onLoaded(known);
            return;
        }
        // A contract not yet known triggers a lookup on every call until its description is
        // stored.
        ClientContext.getInstance().contractLookup().lookup(contract, new ModelLoadCallback(this, target));
    }
}
