package solleza.parser;

/**
 * The names of a tick result set in its XML text: the result set element with its values as
 * attributes, followed by one element per event (tick, gap, open, close) with its values as
 * attributes, e.g. {@code <ResultSetTick id="1.2.3" eoq="true"><Tick time="..." price="1.5"/></ResultSetTick>}.
 */
public enum ResultSetXmlTag {
    /**
     * Names are matched as written, case included: the reader searches for this exact text.
     */
    RESULT_SET_TICK("ResultSetTick"),
    ID("id"),
    EOQ("eoq"),
    TZ("timeZone"),
    APPROX_STEP("approxStep"),
    DATA("data"),
    MIN_TICK("minTick"),
    DERIVED_START("derivedStart"),
    DERIVED_END("derivedEnd"),
    TICK("Tick"),
    GAP("Gap"),
    OPEN("Open"),
    CLOSE("Close"),
    TIME("time"),
    PRICE("price"),
    SIZE("size"),
    FLAGS("flags"),
    END_TIME("endTime"),
    DATE("date"),
    END_DATE("endDate"),
    REF_DATE("refDate");

    /** read by the parser before each optional step; non-zero only in another run mode */
    public static int state;

    private final String name;

    ResultSetXmlTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The text an element of this name starts with */
    public String startTag() {
        // No '>' or space follows, so the reader checks the next character itself, keeping "<Tick"
        // from matching a longer name.
        return "<" + name;
    }
}
