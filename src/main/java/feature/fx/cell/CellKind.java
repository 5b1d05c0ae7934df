package feature.fx.cell;

import jclient.Instrument2;

/**
 * What a cell of the FX matrix holds: nothing (BLANK), or the instruments it quotes.
 */
public final class CellKind {
    /**
     * An empty array, not null, so callers can loop over it directly.
     */
    public static final CellKind BLANK = new CellKind(new Instrument2[0]);

    private final Instrument2[] instruments;

    public CellKind(Instrument2[] instruments) {
        this.instruments = instruments;
    }

    /**
     * The array itself is returned, so a caller's writes change this kind.
     */
    public Instrument2[] getInstruments() {
        return instruments;
    }
}
