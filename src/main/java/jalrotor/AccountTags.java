package jalrotor;

/**
 * Names of the account window's summary sections; a row handler is tagged with its section.
 */
public class AccountTags {
    public static final String BALANCE = "Balance";
    public static final String MARGIN = "Margin";
    public static final String TRADING = "Trading";

    /**
     * Private: the class only holds names.
     */
    private AccountTags() {
    }
}
