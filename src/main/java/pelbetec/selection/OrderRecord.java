package pelbetec.selection;

import feature.roe.SpeedType;

import jclient.Instrument2;

/**
 * A selected row's instrument with the order entry speed it asks for; handled once the main
 * window has applied it.
 */
public class OrderRecord {
    private final Instrument2 instrument;
    private final SpeedType speedType;
    private final Object source;
    private boolean handled;

    public OrderRecord(Instrument2 instrument, SpeedType speedType, Object source) {
        this.instrument = instrument;
        this.speedType = speedType;
        this.source = source;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** a record with an instrument stands for a contract row */
    public boolean isContractRow() {
        return instrument != null;
    }

    /** a row with no instrument to act on */
    public boolean isInactive() {
        return Instrument2.isUnavailable(instrument);
    }

    /** the session may not trade the row's symbol */
    public boolean isRestricted() {
        return instrument != null && instrument.isRestricted();
    }

    /** only a row with an instrument can be acted on */
    public boolean isSelectable() {
        return instrument != null;
    }

    public SpeedType getSpeedType() {
        return speedType;
    }

    public Object getSource() {
        return source;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
