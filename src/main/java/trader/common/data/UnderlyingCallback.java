package trader.common.data;

import jclient.Instrument2;

/**
 * Told of the ultimate underlying of an instrument once it is looked up, or of why it could not be.
 */
public interface UnderlyingCallback {
    /**
     * Called with the ultimate underlying; onError gives the reason when it cannot be found.
     */
    void onFound(Instrument2 underlying);

    void onError(String reason);
}
