package trader.common;

import jclient.Instrument2;

/**
 * Picks the instruments a list or tool accepts.
 */
public interface InstrumentFilter {
    /** accepts any instrument that stands for a contract */
    InstrumentFilter DEFAULT = instrument -> !Instrument2.isNull(instrument) && instrument.isValid();

    /**
     * Returns true to keep the instrument in the list or tool.
     */
    boolean accept(Instrument2 instrument);
}
