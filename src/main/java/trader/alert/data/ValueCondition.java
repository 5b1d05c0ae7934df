package trader.alert.data;

import jclient.Instrument2;

/**
 * A comparison on a market value of one instrument.
 */
public abstract class ValueCondition extends ComparisonCondition {
    /**
     * May be null or undefined. label and instrumentXml then give empty text.
     */
    private Instrument2 instrument;

    protected ValueCondition(AlertOwner owner, int type, Instrument2 instrument) {
        super(owner, type);
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
    }

    /** The instrument must be set before the condition is sent. */
    protected void validateInstrument() throws InvalidConditionException {
        // Instrument2.isUndefined decides here, while ClientService itself only checks for null.
        if (Instrument2.isUndefined(instrument))
            throw new InvalidConditionException("No instrument for the " + this.getClass().getSimpleName());
    }

    protected String label() {
        return Instrument2.isUndefined(instrument) ? "" : instrument.getLabel() + " ";
    }

    /** The instrument's element as XML, empty when unset. */
    protected String instrumentXml() {
        // Ends in a space so the operator can follow directly. For example, contract id 123 gives
        // conid="123" followed by a space.
        return Instrument2.isUndefined(instrument) ? "" : "conid=\"" + instrument.getContractId() + "\" ";
    }
}
