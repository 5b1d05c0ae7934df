package trader.common.data.table;

import jclient.Instrument2;

/**
 * A row of a quote table: the contract it quotes.
 */
public class QuoteTableRow implements trader.common.QuoteEntry {
    private final Instrument2 instrument;

    public QuoteTableRow(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    @Override
    public String toString() {
        // The row prints as its symbol, so the instrument must not be null.
        return instrument.getSymbol();
    }
}
