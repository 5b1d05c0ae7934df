package scanner.defaulttickers;

import java.util.Arrays;

import jclient.Instrument2;

/**
 * A set of default tickers: the instruments a default tickers page shows.
 */
public class TickerSet {
    private final Instrument2[] instruments;

    public TickerSet(Instrument2... instruments) {
        // The array is copied both in and out, so no caller can change the set after construction.
        this.instruments = instruments.clone();
    }

    public Instrument2[] getInstruments() {
        return instruments.clone();
    }

    public boolean contains(Instrument2 instrument) {
        // Membership goes by the instruments' equals, not by identity.
        return Arrays.asList(instruments).contains(instrument);
    }
}
