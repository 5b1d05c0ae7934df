package solleza.xml;

/**
 * The strike a query of an option chain asks for; NONE when the query is for no one strike.
 */
public final class PopupTextButton
{
    public static final PopupTextButton NONE = new PopupTextButton("");

    private final String strike;

    public PopupTextButton(String strike)
    {
        this.strike = strike;
    }

    public String getStrike()
    {
        return strike;
    }
}
