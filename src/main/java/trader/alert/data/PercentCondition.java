/*
 * Holds a margin cushion limit in whole percent with its operator, and carries no instrument.
 * ClientService's check tests only time and value conditions, so it counts this one as not met.
 */
package trader.alert.data;

/**
 * Met when the account's margin cushion, in percent, reaches the given percent.
 */
public class PercentCondition extends ComparisonCondition {
    public static final ConditionType TYPE = new ConditionType(TYPE_QUANTITY, "Margin cushion");

    /**
     * MAX_VALUE lies outside 0 to 100, so validate rejects the condition until a percent is set.
     */
    private int percent = Integer.MAX_VALUE;

    public PercentCondition(AlertOwner owner) {
        super(owner, TYPE.getCode());
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public Condition copy() {
        PercentCondition copy = new PercentCondition(getOwner());
        copy.percent = percent;
        return copyOperator(copy);
    }

    @Override
    public void validate() throws InvalidConditionException {
        if (percent < 0 || percent > 100)
            throw new InvalidConditionException("The margin cushion must be a percent from 0 to 100");
    }

    @Override
    public String toText() {
        return "Margin cushion " + getOperator().getSign() + " " + percent + "%";
    }

    @Override
    public String toXml() {
        // With >= and 50 this gives <percent operator="&gt;=" value="50"/>, since the empty
        // attributes leave out any conid.
        return xml("percent", "", Integer.toString(percent));
    }
}
