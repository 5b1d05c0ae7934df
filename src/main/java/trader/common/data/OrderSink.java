package trader.common.data;

import jclient.Instrument2;

/**
 * Where the instrument built for an order goes, or why none could be built.
 */
public interface OrderSink {
    /**
     * Called with the built instrument; onError gives the message when none could be built.
     */
    void onInstrument(Instrument2 instrument);

    void onError(String message);
}
