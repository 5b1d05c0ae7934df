package jsecdef;

import java.io.Serializable;

/**
 * One security definition the server returned: the symbol and its security type code.
 */
public class SecDef implements Serializable, SecurityDefinition {
    private final String m_symbol;
    private final int m_type;

    public SecDef(String symbol, int type) {
        // The option fields stay unset: strike 0, right '\0', the rest null, and the security type
        // NONE.
        m_symbol = symbol;
        m_type = type;
    }

    /** no definition: the missing side of a call and put pair */
    public static final SecDef EMPTY = new SecDef("", 0);

    /** the option fields: underlying symbol, expiry (yyyyMMdd), strike, right ('1' call, '0' put), exchange */
    private String m_underlying;
    private String m_expiry;
    private double m_strike;
    private char m_right;
    private String m_exchange;
    /** a flex option: one made to the buyer's own terms, which may have no partner of the other right */
    private boolean m_flexOption;

    public SecDef(String symbol, int type, String underlying, String expiry, double strike, char right,
            String exchange, boolean flexOption) {
        // This chains first, so m_secType still starts as NONE until the maker sets it.
        this(symbol, type);
        m_underlying = underlying;
        m_expiry = expiry;
        m_strike = strike;
        m_right = right;
        m_exchange = exchange;
        m_flexOption = flexOption;
    }

    public String getUnderlying() {
        return m_underlying;
    }

    public String getExpiry() {
        return m_expiry;
    }

    public double getStrike() {
        return m_strike;
    }

    public char getRight() {
        return m_right;
    }

    public String getExchange() {
        return m_exchange;
    }

    /** the currency the definition trades in, null when not given */
    private String m_currency;

    public String getCurrency() {
        return m_currency;
    }

    public void setCurrency(String currency) {
        m_currency = currency;
    }

    public boolean isFlexOption() {
        return m_flexOption;
    }

    public String getSymbol() {
        return m_symbol;
    }

    /**
     * The kind the strategy filters sort the definition by: CALL or PUT for an option (by its
     * right), FUTURE, BAG for a combination, ALTERNATE for the alternate layout's type, else
     * STANDARD.
     */
    public jfix.Contract2 getType() {
        // This requires a non-null security type, and setSecType(null) makes it throw.
        if (m_secType.hasStrike()) {
            // Any right other than '1' counts as a put, including an unset one.
            return m_right == '1' ? jfix.Contract2.CALL : jfix.Contract2.PUT;
        }
        String code = m_secType.getCode();
        if ("FUT".equals(code)) {
            return jfix.Contract2.FUTURE;
        }
        if (jfix.Contract2.COMBO.equals(code)) {
            return jfix.Contract2.BAG;
        }
        return jfix.Contract2.ALTERNATE_TYPE.equals(code) ? jfix.Contract2.ALTERNATE : jfix.Contract2.STANDARD;
    }

    /** the option's right as its type code ('1' call, '0' put); '2' for a definition without one */
    public char getTypeCode() {
        // '2' marks no right, so it cannot be taken for a call '1' or a put '0'.
        return m_secType.hasStrike() ? m_right : '2';
    }

    /** the exchange's own symbol of the contract; the symbol where none was given */
    private String m_localSymbol;

    /** the soft dollar tier the contract's commissions go to; null for none */
    private String m_softDollarTier;

    public String getSoftDollarTier() {
        return m_softDollarTier;
    }

    public void setSoftDollarTier(String tier) {
        m_softDollarTier = tier;
    }

    public String getLocalSymbol() {
        // This falls back to the symbol, so it is null only when the symbol is too.
        return m_localSymbol != null ? m_localSymbol : m_symbol;
    }

    public void setLocalSymbol(String localSymbol) {
        m_localSymbol = localSymbol;
    }

    /**
     * The value the definition shows in a column of the strategy builder: strikes and
     * multipliers as Double, the contract id as Integer, the others as text; null for a column
     * the definition has no value in. The flag (whether quotes are awaited) leaves a
     * definition's own values as they are.
     */
    public Object getColumnValue(ColumnIdEnum column, boolean quoteWaiting) {
        switch (column) {
        case UNDERLYING:
            return getUnderlyingCode();
        case SEC_TYPE:
            return m_secType.getCode();
        case EXPIRY:
            return m_expiry;
        case CONTRACT_MONTH:
            // The yyyyMM part of a yyyyMMdd expiry is used, and an expiry shorter than six
            // characters gives null.
            return m_expiry == null || m_expiry.length() < 6 ? null : m_expiry.substring(0, 6);
        case STRIKE:
            // The value is boxed so that null can mean no strike, while an option's strike of 0
            // still shows 0.0.
            return m_secType.hasStrike() ? Double.valueOf(m_strike) : null;
        case RIGHT:
        case TYPE_CODE:
            return m_secType.hasStrike() ? jfix.TypeCodes.format(m_right) : null;
        case EXCHANGE:
            return m_exchange;
        case PRIMARY_EXCHANGE:
            return m_primaryExchange;
        case LOCAL_SYMBOL:
            return getLocalSymbol();
        case MULTIPLIER:
            // 0 means not given and shows as null, not 0.
            return m_multiplier == 0 ? null : Double.valueOf(m_multiplier);
        case CONID:
            return m_conid == 0 ? null : Integer.valueOf(m_conid);
        case DETAILS:
            return getDetails();
        default:
            // Columns not listed, including DESCRIPTION and the filter values, have no value here.
            return null;
        }
    }

    @Override
    public String toString() {
        return m_symbol;
    }

    /** the security type of the contract defined, NONE till the definition's maker sets it */
    private jfix.Contract2 m_secType = jfix.Contract2.NONE;
    /**
     * What a news article's symbol list shows of the definition: its kind (GROUPED for a group of
     * the news topics), the exchange a smart-routed contract lists on, and for a group its key,
     * category and detail; none of them are known for a definition built from the symbol alone.
     */
    private String m_primaryExchange;
    private String m_groupKey;
    private String m_category;
    private String m_detail;

    public jfix.Contract2 getSecType() {
        return m_secType;
    }

    public void setSecType(jfix.Contract2 secType) {
        m_secType = secType;
    }

    /** what tells the definition from others of its symbol: an option's expiry, strike and right, a future's expiry; "" for others */
    public String getDetails() {
        // No expiry gives "" even for an option.
        if (m_expiry == null || m_expiry.length() == 0) {
            return "";
        }
        if (m_secType == null || !m_secType.hasStrike()) {
            return m_expiry;
        }
        // For an expiry E, a strike of 50 and right '1', this gives "E 50.0 C", since the strike
        // prints as a double. Any other right prints P.
        return m_expiry + " " + m_strike + " " + (m_right == '1' ? "C" : "P");
    }

    public String getPrimaryExchange() {
        return m_primaryExchange;
    }

    public String getGroupKey() {
        return m_groupKey;
    }

    public String getCategory() {
        return m_category;
    }

    public String getDetail() {
        return m_detail;
    }

    /** the contract id of the definition, 0 when not given */
    private int m_conid;

    public int getConid() {
        return m_conid;
    }

    /**
     * This also changes getDefId, conid and getConId, which all read this field.
     */
    public void setConid(int conid) {
        m_conid = conid;
    }

    // --- what an option chain's definition tells of the option: the contract id of its underlying
    // and its multiplier (0 when not given)

    private int m_parentId;
    private double m_multiplier;

    /**
     * 0 when not given.
     */
    public int parentId() {
        return m_parentId;
    }

    public void setParentId(int parentId) {
        m_parentId = parentId;
    }

    public double getMultiplier() {
        return m_multiplier;
    }

    /**
     * A fractional multiplier loses its fraction in getMultiplierValue.
     */
    public void setMultiplier(double multiplier) {
        m_multiplier = multiplier;
    }

    // --- what an order entry's definition selector reads of a definition

    /** the definition's id in the session's definition cache: its contract id */
    public int getDefId() {
        // Definitions without a conid all share id 0.
        return m_conid;
    }

    /** the code whose service state concerns the definition: its underlying's symbol, else its own */
    public String getUnderlyingCode() {
        // An empty underlying counts as none.
        return m_underlying != null && m_underlying.length() > 0 ? m_underlying : m_symbol;
    }

    /** whether options are written on the contract defined */
    public boolean hasOptions() {
        return m_secType.hasOptions();
    }

    /** the price rules of the contract defined, as its lookup gave them; null while none is known */
    public jmarketrules.MarketRules getMarketRules() {
        // The rule is looked up on each call, and each call wraps it in a new MarketRules.
        jmarketrules.MarketRule rule = jclient.ClientContext.getInstance().contractLookup().getRule(m_conid, m_exchange);
        return rule == null ? null : new jmarketrules.MarketRules(rule);
    }

    /** the same as getConid */
    public int conid() {
        return m_conid;
    }

    /** the same as getSecType */
    public jfix.Contract2 secType() {
        return m_secType;
    }

    /** the underlying's contract id, 0 when there is none */
    public int getUnderlyingConid() {
        // The parent id serves as the underlying's contract id.
        return m_parentId;
    }

    /** the contracts the definition is made of, such as an index's; empty for a plain contract */
    private final java.util.List<ComponentRef> m_components = new java.util.ArrayList<ComponentRef>();

    public java.util.List<ComponentRef> getComponents() {
        // This is the definition's own list, so changes through it change the definition.
        return m_components;
    }

    /** the contracts the definition needs defined too: its components */
    public java.util.List<ComponentRef> dependencies() {
        // This returns the same list as getComponents.
        return m_components;
    }

    /** the legs of a basket's definition; null for any other */
    private BasketDef m_basket;

    public BasketDef getBasket() {
        return m_basket;
    }

    public void setBasket(BasketDef basket) {
        m_basket = basket;
    }

    /** the legs the definition stands for: a combination's own are the definitions of its legs, one at least; any other has none */
    public int getLegCount() {
        // BAG gives 1 and anything else 0, including a null security type.
        return jfix.Contract2.BAG.equals(getSecType()) ? 1 : 0;
    }

    /** the same as getConid */
    public int getConId() {
        return m_conid;
    }

    /** the multiplier as a whole number; 100, the usual one, when not given */
    public int getMultiplierValue() {
        // Fractions are dropped, so 2.5 gives 2, and 0 (not given) gives 100.
        return m_multiplier == 0 ? 100 : (int) m_multiplier;
    }

    /** whether the definition is a leg of a combo the smart router routes */
    private boolean m_smartRouted;

    public boolean isSmartRouted() {
        return m_smartRouted;
    }

    public void setSmartRouted(boolean smartRouted) {
        m_smartRouted = smartRouted;
    }

    /** the same as setSmartRouted */
    public void setSmartRouting(boolean smartRouting) {
        // This writes the same flag as setSmartRouted.
        m_smartRouted = smartRouting;
    }

    /** a definition that stands for no contract: none, the empty one, or one without a symbol */
    public static boolean isExcluded(SecDef sec) {
        // EMPTY is matched by identity, and a copy of it is still caught by the symbol check.
        return sec == null || sec == EMPTY || sec.m_symbol == null || sec.m_symbol.length() == 0;
    }

    /** a definition flagged as made to the buyer's own terms: a flex option */
    public boolean isFlagged() {
        // This is the same flag as isFlexOption.
        return m_flexOption;
    }
}
