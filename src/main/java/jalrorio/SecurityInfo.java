package jalrorio;

/**
 * What makes an instrument of a security definition: the contract id, the exchange and currency it
 * is listed in, its security type and the account it is traded for.
 */
public class SecurityInfo {
    /**
     * Every field is set once in the constructor, so an instance never changes.
     */
    private final int m_conid;
    private final String m_exchange;
    private final String m_currency;
    private final String m_secType;
    private final String m_account;

    /**
     * Four of the arguments are Strings, so swapping them still compiles; the order is exchange,
     * currency, type, account.
     */
    public SecurityInfo(int conid, String exchange, String currency, String secType, String account) {
        m_conid = conid;
        m_exchange = exchange;
        m_currency = currency;
        m_secType = secType;
        m_account = account;
    }

    public int getConid() {
        return m_conid;
    }

    public String getExchange() {
        return m_exchange;
    }

    public String getCurrency() {
        return m_currency;
    }

    public String getSecType() {
        return m_secType;
    }

    public String getAccount() {
        return m_account;
    }

    /** the text an element shows after its symbol and definition: the currency */
    public String getDisplayText() {
        // A null currency shows as empty text, so callers need not check for null.
        return m_currency == null ? "" : m_currency;
    }
}
