package trader.common.dd;

import jclient.Instrument2;

/**
 * Picks out the instruments whose data the session may not hand on.
 */
public final class InstrumentFilter {
    private InstrumentFilter() {
    }

    /** the instrument is restricted for the session */
    public static boolean isRestricted(Instrument2 instrument) {
        // A null instrument counts as unrestricted.
        return instrument != null && instrument.isRestricted();
    }
}
