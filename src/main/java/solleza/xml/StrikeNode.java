package solleza.xml;

/**
 * The strike a query of an option chain asks for; NONE when the query is for no one strike.
 */
public final class StrikeNode
{
    /**
     * Query.applyChartSettings compares nodes to NONE by identity, so another node with an empty
     * strike is not treated as NONE.
     */
    public static final StrikeNode NONE = new StrikeNode("");

    private final String strike;

    public StrikeNode(String strike)
    {
        this.strike = strike;
    }

    public String getStrike()
    {
        return strike;
    }
}
