package cybezo;

import java.awt.Window;

import jclient.Instrument2;

/**
 * Hears of the session's contracts: once they are loaded, and each time one is described anew.
 */
public interface ContractUpdateListener {
    /** the window the listener shows its contracts in */
    Window getWindow();

    void onContractsLoaded();

    /**
     * May come many times for the same contract, once each time it is described anew.
     */
    void onContractUpdated(Instrument2 instrument);
}
