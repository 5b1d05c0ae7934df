/*
 * Compares the percent change read from the instrument's snapshot market data with a set limit.
 * Copy, validate, toText and toXml all work from the same instrument, limit and operator.
 */
package trader.alert.data;

import jclient.Instrument2;
import jutils.Log;

/**
 * Met when the instrument's change since the close, in percent, reaches the given change.
 */
public class ChangeCondition extends ValueCondition {
    public static final ConditionType TYPE = new ConditionType(8, "Change");

    /**
     * NaN until set. ClientService skips the test while the market's change is NaN or
     * Double.MAX_VALUE; otherwise, with >= and a limit of 2.5, a change of 3.1 meets it.
     */
    private double change = Double.NaN;

    public ChangeCondition(AlertOwner owner, Instrument2 instrument) {
        super(owner, TYPE.getCode(), instrument);
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    @Override
    public Condition copy() {
        ChangeCondition copy = new ChangeCondition(getOwner(), getInstrument());
        copy.change = change;
        return copyOperator(copy);
    }

    @Override
    public void validate() throws InvalidConditionException {
        validateInstrument();
        if (Log.isUndefined(change))
            throw new InvalidConditionException("No change for the change condition");
    }

    @Override
    public String toText() {
        return label() + "Change " + getOperator().getSign() + " " + Log.formatNumber(change) + "%";
    }

    @Override
    public String toXml() {
        return xml("change", instrumentXml(), Log.formatNumber(change));
    }
}
