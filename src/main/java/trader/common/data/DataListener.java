package trader.common.data;

import jclient.Instrument2;

/**
 * Is handed an instrument's data once it is loaded, or the message of a request that brought none.
 */
public interface DataListener {

    /**
     * Called with the loaded instrument; onMessage is called when a request brought none.
     */
    void onData(Instrument2 instrument);

    void onMessage(String message);
}
