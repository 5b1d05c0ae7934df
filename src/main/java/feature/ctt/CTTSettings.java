package feature.ctt;

import scanner.Instrument;

/**
 * The CTT order handler's settings: the instrument its background scan asks for.
 */
class CTTSettings
{
    private final Instrument pmInstrument;

    CTTSettings( Instrument pmInstrument ) {
        // The manager passes CTTPanel.MUNI_BONDS, so its scan asks for the same bonds as the
        // panel's.
        this.pmInstrument = pmInstrument;
    }

    /** the instrument of the background scan: the muni bonds */
    Instrument pmInstrument() {
        return pmInstrument;
    }
}
