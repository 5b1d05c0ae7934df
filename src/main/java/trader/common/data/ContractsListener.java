package trader.common.data;

import jclient.Instrument2;

/**
 * Is told of the contracts that came in for a request, all together.
 */
public interface ContractsListener {
    /**
     * The whole batch arrives in one call, not one call per contract.
     */
    void onContractsReceived(Instrument2[] contracts);
}
