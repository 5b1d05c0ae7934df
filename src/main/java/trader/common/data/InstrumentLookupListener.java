package trader.common.data;

import jclient.Instrument2;

/**
 * Receives the instrument a lookup found, or why it found none.
 */
public interface InstrumentLookupListener {
    /**
     * Called with the instrument the lookup found.
     */
    void onInstrument(Instrument2 instrument);

    /**
     * Called instead when nothing was found.
     */
    void onFailure(String reason);
}
