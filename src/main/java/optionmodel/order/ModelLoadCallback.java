/*
 * Maps each contract it receives to a description, caches that description in the option cache
 * under the contract's key, then passes it to the target; errors go to the target unchanged.
 */
package optionmodel.order;

import jclient.Instrument2;

import jibtypes.ContractDescription;
import jibtypes.ContractMapper;

import trader.common.data.ContractCallback;

class ModelLoadCallback implements ContractCallback {
    final DescriptionTarget map;
    final OptionCache cache;

    ModelLoadCallback(OptionCache cache, DescriptionTarget map) {
        this.cache = cache;
        this.map = map;
    }

    public void onContract(Instrument2 contract) {
        ContractDescription result = ContractMapper.map(contract, true);
        // Because the entry is cached before the target is told, a lookup made from onLoaded
        // already finds it.
        OptionCache.contracts(this.cache).put(contract.key(), result);
        this.map.onLoaded(result);
    }

    public void onError(String errorMessage) {
        this.map.onError(errorMessage);
    }
}
