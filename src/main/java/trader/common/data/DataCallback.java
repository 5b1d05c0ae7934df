package trader.common.data;

import jclient.DataEvent;

/**
 * Called when market data that was requested for it is ready.
 */
public interface DataCallback {
    /**
     * Called once the data asked for on this callback's behalf is ready.
     */
    void onDataReady(DataEvent event);
}
