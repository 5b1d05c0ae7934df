package trader.common;

import jclient.Instrument2;

/**
 * Tests of an instrument that decide what a window offers for it.
 */
public interface InstrumentFilters {
    /** an instrument that names a contract and has market data: its book may show market makers */
    InstrumentFilters ELIGIBLE = instrument -> !Instrument2.isEmpty(instrument) && !Instrument2.isSynthetic(instrument);

    /**
     * True when the window should offer the extra views for the instrument.
     */
    boolean isEligible(Instrument2 instrument);
}
