package feature.ctt;

import jclient.Instrument2;

/**
 * A muni bond the CTT scan quotes, whose dealer's quote its market data carries.
 */
public class CTTDealerRecord
{
    private final Instrument2 instrument;

    /**
     * Package-private: only the ctt package makes records.
     */
    CTTDealerRecord( Instrument2 instrument ) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }
}
