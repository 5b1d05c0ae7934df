package pelbetec.selection;

import feature.roe.SpeedType;

import jclient.Cell;
import jclient.Instrument2;
import jclient.Row;

/**
 * A selected row's instrument, and its order when the row is an order row, with the order entry
 * speed it asks for; handled once the main window has applied it.
 */
public class OrderRecord {
    private final Instrument2 instrument;
    private final SpeedType speedType;
    private final Object source;
    private boolean handled;
    /**
     * Set only by the order constructor; null for a contract row.
     */
    private Cell order;

    public OrderRecord(Instrument2 instrument, SpeedType speedType, Object source) {
        this.instrument = instrument;
        this.speedType = speedType;
        this.source = source;
    }

    /** a selected order row: the order and its instrument */
    public OrderRecord(Cell order, SpeedType speedType, Object source) {
        // The instrument is taken from the order, so the order must not be null.
        this(order.getInstrument(), speedType, source);
        this.order = order;
    }

    /** a record with an order stands for an order row */
    public boolean isOrderRow() {
        return order != null;
    }

    /**
     * Same test as isOrderRow.
     */
    public boolean hasOrder() {
        return order != null;
    }

    /** the order of an order row; null for any other row */
    public Cell getOrder() {
        return order;
    }

    public boolean hasInstrument() {
        return instrument != null;
    }

    /** the selected row: the order of an order row, else a row of the instrument's contract */
    public Row getRow() {
        // A new Row is built on each call. A record with neither an order nor an instrument fails
        // here.
        return order != null ? order : new Row(instrument.getContract());
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** a record with an instrument and no order stands for a contract row */
    public boolean isContractRow() {
        return instrument != null && order == null;
    }

    /** a row with no instrument to act on */
    public boolean isInactive() {
        // Unlike hasInstrument, this leaves the test to Instrument2.isUnavailable.
        return Instrument2.isUnavailable(instrument);
    }

    /** the session may not trade the row's symbol */
    public boolean isRestricted() {
        return instrument != null && instrument.isRestricted();
    }

    /** only a row with an instrument can be acted on */
    public boolean isSelectable() {
        // Same test as hasInstrument.
        return instrument != null;
    }

    public SpeedType getSpeedType() {
        return speedType;
    }

    public Object getSource() {
        return source;
    }

    /**
     * False until the main window sets it.
     */
    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
