package jclient;

import jfix.Contract2;
import jfix.OptionRight;
import jfix.SecIdSourceType;

import jutils.Log;

import optionmodel.Expiry;

/**
 * The contract an API client describes in a request: by its id, or by its symbol or local symbol,
 * security type, option fields (expiry, strike, right), multiplier and exchange, or by a security id.
 */
public class ContractSpec implements ContractDescription {
    /** getLocalSymbolState: the contract is named by its local symbol */
    public static final int LOCAL_SYMBOL_GIVEN = 2;

    /**
     * An id of zero, the default, or below counts as no id; the contract is then named by its
     * other fields.
     */
    private int conId;
    private String symbol;
    private String localSymbol;
    /**
     * Starts as NONE so getDescription can read a type code before any type is set.
     */
    private Contract2 secType = Contract2.NONE;
    private String expiry;
    private double strike;
    /**
     * Starts as NONE so getRight has a code to give before any right is set.
     */
    private OptionRight right = OptionRight.NONE;
    private String multiplier;
    private String exchange;
    private SecIdSourceType secIdType;
    private String secId;
    /**
     * 0 until setSymbolType is called.
     */
    private int symbolType;
    private String country;
    private String prefix;

    /**
     * Only a positive id counts, so 0 and negative ids send a lookup to the symbol fields.
     */
    public boolean hasConId() {
        return conId > 0;
    }

    /**
     * This and the other "Conid" accessors read and write the same field as the "ConId" ones.
     */
    public boolean hasConid() {
        return hasConId();
    }

    public int getConid() {
        return conId;
    }

    public void setConid(int conId) {
        setConId(conId);
    }

    private String displaySymbol;

    /** the symbol the client shows the contract under */
    public void setDisplaySymbol(String symbol) {
        displaySymbol = symbol;
    }

    public String getDisplaySymbol() {
        return displaySymbol;
    }

    public int getConId() {
        return conId;
    }

    public void setConId(int conId) {
        this.conId = conId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    public void setLocalSymbol(String localSymbol) {
        this.localSymbol = localSymbol;
    }

    /** LOCAL_SYMBOL_GIVEN when a local symbol names the contract, else 0 */
    public int getLocalSymbolState() {
        // A non-empty local symbol wins over whatever setSymbolType stored; without one, the
        // stored value is returned, 0 if none was set.
        return Log.isNotEmpty(localSymbol) ? LOCAL_SYMBOL_GIVEN : symbolType;
    }

    /** how the request names the contract: LOCAL_SYMBOL_GIVEN when its symbol field holds the local symbol */
    public void setSymbolType(int symbolType) {
        this.symbolType = symbolType;
    }

    /** the two letter code of the country the contract is listed in; null when none was given */
    public void setCountry(String country) {
        this.country = country;
    }

    /** what the client put before the contract's fields in the text form of a request */
    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public Contract2 getSecType() {
        return secType;
    }

    public void setSecType(Contract2 secType) {
        this.secType = secType;
    }

    /** the expiry as given (yyyyMM or yyyyMMdd); null when none */
    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(Expiry expiry) {
        // Kept as text so both expiry setters leave the same form; a null expiry clears it.
        this.expiry = expiry == null ? null : expiry.toString();
    }

    public double getStrike() {
        return strike;
    }

    /**
     * A strike of 0 or less is left out of getDescription.
     */
    public void setStrike(double strike) {
        this.strike = strike;
    }

    /** the right's FIX code: '0' put, '1' call, '2' none */
    public char getRight() {
        return right.code();
    }

    public void setRight(OptionRight right) {
        this.right = right;
    }

    public String getMultiplier() {
        return multiplier;
    }

    public void setMultiplier(String multiplier) {
        this.multiplier = multiplier;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public SecIdSourceType getSecIdType() {
        return secIdType;
    }

    /**
     * Null and "" both count as no security id.
     */
    public boolean hasSecId() {
        return Log.isNotEmpty(secId);
    }

    /** the contract as the client named it, for its error messages */
    public String getDescription() {
        // An id wins over the symbols; without a symbol the local symbol is used, and
        // String.valueOf prints a missing one as "null".
        StringBuilder text = new StringBuilder(hasConId() ? "conid " + conId : String.valueOf(Log.isNotEmpty(symbol) ? symbol : localSymbol));
        // Each field is appended after a space only when non-empty. With symbol IBM, an empty type
        // code, no expiry, strike 150 and exchange SMART, the text is "IBM 150.0 SMART".
        for (String field : new String[] { secType.getCode(), expiry, strike > 0 ? String.valueOf(strike) : null, exchange }) {
            if (Log.isNotEmpty(field)) {
                text.append(' ').append(field);
            }
        }
        return text.toString();
    }

    private String primaryExchange;
    private String currency;

    public String getPrimaryExchange() {
        return primaryExchange;
    }

    public void setPrimaryExchange(String primaryExchange) {
        this.primaryExchange = primaryExchange;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /** the expiry as the binary form gives it (yyyyMM or yyyyMMdd); null or "" when none */
    public void setExpiry(String expiry) {
        // "" is stored as null, so getExpiry gives null for a missing expiry from either setter.
        this.expiry = Log.isNotEmpty(expiry) ? expiry : null;
    }

    /** a lookup by these fields includes contracts that have expired */
    private boolean includeExpired;

    public boolean isIncludeExpired() {
        return includeExpired;
    }

    public void setIncludeExpired(boolean includeExpired) {
        this.includeExpired = includeExpired;
    }

    public void setSecIdType(SecIdSourceType secIdType) {
        this.secIdType = secIdType;
    }

    public String getSecId() {
        return secId;
    }

    public void setSecId(String secId) {
        this.secId = secId;
    }

    /** the trading class the client named, "" or null for any */
    private String tradingClass;

    public String getTradingClass() {
        return tradingClass;
    }

    public void setTradingClass(String tradingClass) {
        this.tradingClass = tradingClass;
    }

    public String symbol() {
        return getSymbol();
    }

    public String exchange() {
        return getExchange();
    }
}
