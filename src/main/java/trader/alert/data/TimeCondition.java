/*
 * Compares the clock with a set DateTime. ClientService passes the current time in milliseconds
 * and the DateTime's getTimeInMillis to isMet.
 */
package trader.alert.data;

import jutils.DateTime;

/**
 * Met when the clock reaches the given time.
 */
public class TimeCondition extends ComparisonCondition {
    public static final ConditionType TYPE = new ConditionType(TYPE_TIME, "Time");

    /**
     * Null until set, and while null ClientService never counts the condition as met. With >= and
     * a time of 10:00, every check at or after 10:00 meets it.
     */
    private DateTime time;

    public TimeCondition(AlertOwner owner) {
        super(owner, TYPE.getCode());
    }

    public DateTime getTime() {
        return time;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    @Override
    public Condition copy() {
        TimeCondition copy = new TimeCondition(getOwner());
        // The copy shares the same DateTime object, not a clone of it.
        copy.time = time;
        return copyOperator(copy);
    }

    @Override
    public void validate() throws InvalidConditionException {
        if (time == null)
            throw new InvalidConditionException("No time for the time condition");
    }

    @Override
    public String toText() {
        return "Time " + getOperator().getSign() + " " + time;
    }

    @Override
    public String toXml() {
        return xml("time", "", String.valueOf(time));
    }
}
