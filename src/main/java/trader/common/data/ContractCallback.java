package trader.common.data;

import jclient.Instrument2;

/**
 * Told the outcome of loading one contract: the loaded instrument, or why it could not be had.
 */
public interface ContractCallback {
    /**
     * Called with the loaded contract; onError carries the reason when there is none.
     */
    void onContract(Instrument2 contract);

    void onError(String reason);
}
