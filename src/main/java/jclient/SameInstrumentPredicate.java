package jclient;

/**
 * Picks the order filters that take the orders of one instrument: a filter is picked when it
 * accepts an order of the instrument.
 */
public class SameInstrumentPredicate {
    private final Cell probe;

    public SameInstrumentPredicate(Instrument2 instrument) {
        Contract contract = instrument == null ? null : instrument.getContract();
        this.probe = contract == null ? null : new Cell(contract);
    }

    public boolean test(Object filter) {
        return probe != null && filter instanceof CellFilter && ((CellFilter) filter).accept(probe);
    }
}
