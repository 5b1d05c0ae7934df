package trader.alert.data;

/**
 * A condition that compares a value with a limit: at or above, or at or below it.
 */
public abstract class ComparisonCondition extends Condition {
    /** The comparison; its sign is shown in descriptions and its code written under tag 6126. */
    public enum Operator {
        /**
         * The code is what fromCode reads back. Any code other than '<' gives GREATER_OR_EQUAL.
         */
        GREATER_OR_EQUAL(">=", '>'), LESS_OR_EQUAL("<=", '<');

        private final String sign;
        private final char code;

        Operator(String sign, char code) {
            this.sign = sign;
            this.code = code;
        }

        public String getSign() {
            return sign;
        }

        public char getCode() {
            return code;
        }

        public static Operator fromCode(char code) {
            return code == LESS_OR_EQUAL.code ? LESS_OR_EQUAL : GREATER_OR_EQUAL;
        }
    }

    /**
     * A new condition compares at or above until setOperator changes it.
     */
    private Operator operator = Operator.GREATER_OR_EQUAL;

    protected ComparisonCondition(AlertOwner owner, int type) {
        super(owner, type);
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    /** True when the value meets the limit under this condition's operator. */
    public boolean isMet(double value, double limit) {
        // Both bounds are inclusive: 10 meets both >= 10 and <= 10. A NaN value or limit never
        // meets either bound.
        return operator == Operator.GREATER_OR_EQUAL ? value >= limit : value <= limit;
    }

    /** Element name, further attributes, operator and the given value as XML. */
    protected String xml(String element, String attributes, String value) {
        // The sign is escaped, so "<=" is written as operator="&lt;=". attributes must be empty or
        // end in a space, as instrumentXml gives.
        return "<" + element + " " + attributes + "operator=\"" + operator.getSign().replace("<", "&lt;").replace(">", "&gt;")
                + "\" value=\"" + value + "\"/>";
    }

    /**
     * Subclasses call this last in copy() so that the copy keeps both the operator and the
     * connector.
     */
    protected ComparisonCondition copyOperator(ComparisonCondition copy) {
        copy.operator = operator;
        copy.copyConnector(this);
        return copy;
    }
}
