package trader.alert.data;

/**
 * How a condition joins the one after it: AND or OR. Written as a one-letter code under tag 6137;
 * the last condition of an alert joins nothing.
 */
public final class ConditionConnector {
    public static final ConditionConnector AND = new ConditionConnector('a', "and");
    public static final ConditionConnector OR = new ConditionConnector('o', "or");
    /**
     * fromCode falls back to this for any code other than OR's.
     */
    public static final ConditionConnector DEFAULT = AND;
    /**
     * Written for the last condition only, and read back as DEFAULT.
     */
    private static final char NONE = 'n';

    private final char code;
    private final String text;

    /**
     * Private, so AND and OR stay the only instances and can be compared with ==.
     */
    private ConditionConnector(char code, String text) {
        this.code = code;
        this.text = text;
    }

    /** The code of this connector, or the code for none when the condition is the last one. */
    public char toCode(boolean last) {
        return last ? NONE : code;
    }

    /** The connector of a code; none and unknown codes give DEFAULT. */
    public static ConditionConnector fromCode(char code) {
        return code == OR.code ? OR : DEFAULT;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
