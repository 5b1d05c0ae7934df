package jsecdef.batch;

import jclient.ContractInfo;

/**
 * Receives the contracts of a batch definition request, all at once, when every contract of the
 * batch has been answered or refused.
 */
public interface BatchListener {
    /**
     * Called once per batch with all its contracts, not once per contract.
     */
    void onContracts(ContractInfo[] batch);
}
