package jclient;

/**
 * Picks the order filters that take a working order of one instrument: a filter is picked when it
 * accepts one of the session's working orders of the instrument.
 */
public class SameInstrumentPredicate {
    private final Instrument2 instrument;

    public SameInstrumentPredicate(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public boolean test(Object filter) {
        // A missing instrument, or a filter that is not a CellFilter, is never picked.
        if (instrument == null || !(filter instanceof CellFilter)) {
            return false;
        }
        for (Cell order : ClientContext.getInstance().getOrderRegistry().getCells()) {
            // Only working orders count, and the first one the filter accepts decides; all of the
            // session's orders may be scanned.
            if (order.isWorking() && instrument.equals(order.getInstrument()) && ((CellFilter) filter).accept(order)) {
                return true;
            }
        }
        return false;
    }
}
