package trader.common;

import jclient.Instrument2;

/**
 * Picks the instruments a list or tool accepts.
 */
public interface InstrumentFilter {
    boolean accept(Instrument2 instrument);
}
