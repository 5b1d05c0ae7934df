package trader.common.data;

import jclient.Instrument2;

/**
 * Told the outcome of resolving a saved contract: the instrument, or why there is none.
 */
public interface ContractListener {
    /**
     * Called with the resolved instrument; otherwise onError gives the reason.
     */
    void onContract(Instrument2 instrument);

    void onError(String reason);
}
