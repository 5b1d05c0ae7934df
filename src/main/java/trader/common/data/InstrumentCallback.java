package trader.common.data;

import jclient.Instrument2;

/**
 * Answers an instrument request: the instrument that arrived, or a message when none did.
 */
public interface InstrumentCallback {
    /**
     * Called with the instrument that arrived; onMessage is called when none did.
     */
    void onRequest(Instrument2 instrument);

    void onMessage(String message);
}
