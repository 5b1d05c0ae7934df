package solleza.xml;

/**
 * The strike a query of an option chain asks for; NONE when the query is for no one strike.
 */
public final class QueryStrike
{
    /**
     * Query compares against NONE by identity, not by its text.
     */
    public static final QueryStrike NONE = new QueryStrike("");

    private final String strike;

    public QueryStrike(String strike)
    {
        this.strike = strike;
    }

    public String getStrike()
    {
        return strike;
    }
}
