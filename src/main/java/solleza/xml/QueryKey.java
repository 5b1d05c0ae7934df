/*
 * Captures a snapshot of a Query's contract fields so the result can act as a value-based key, for
 * example in a hash map. The constructor copies each field once, so later changes to the query are
 * not reflected in the key. equals and hashCode cover the same seventeen fields, which keeps equal
 * keys on equal hashes; a field added to one must be added to the other.
 */
package solleza.xml;

import jutils.Log;

public class QueryKey {
    private final String symbol;
    private final String exchange;
    private final String currency;
    private final String secType;
    private final String contractKey;
    private final String tradingClass;
    private final String expiry;
    private final String strike;
    private final String right;
    private final String multiplier;
    private final String primaryExchange;
    private final String localSymbol;
    private final String tradingHours;
    private final String liquidHours;
    private final boolean includeExpired;
    private final boolean secIdValid;
    private final boolean combo;

    /**
     * Package-private, so only code in solleza.xml builds keys. The contract key is stored as its
     * toString text, so two keys compare contract keys by that text; a null contract key fails
     * here with NullPointerException.
     */
    QueryKey(Query query) {
        symbol = query.getSymbol();
        exchange = query.getExchange();
        currency = query.getCurrency();
        secType = query.getSecType();
        contractKey = query.getContractKey().toString();
        tradingClass = query.getTradingClass();
        expiry = query.getExpiry();
        strike = query.getStrike();
        right = query.getRight();
        multiplier = query.getMultiplier();
        primaryExchange = query.getPrimaryExchange();
        localSymbol = query.getLocalSymbol();
        tradingHours = query.getTradingHours();
        liquidHours = query.getLiquidHours();
        includeExpired = query.isIncludeExpired();
        secIdValid = query.isSecIdValid();
        combo = query.isCombo();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        // instanceof also admits subclasses of QueryKey, and null fails the test, returning false.
        if (!(obj instanceof QueryKey))
            return false;

        QueryKey that = (QueryKey) obj;

        // String fields are compared pairwise through Log.equal and the booleans directly; the
        // chain stops at the first mismatch.
        return Log.equal(this.symbol, that.symbol) && Log.equal(this.exchange, that.exchange)
                && Log.equal(this.currency, that.currency)
                && Log.equal(this.secType, that.secType)
                && Log.equal(this.contractKey, that.contractKey)
                && Log.equal(this.tradingClass, that.tradingClass)
                && Log.equal(this.expiry, that.expiry) && Log.equal(this.expiry, that.expiry)
                && Log.equal(this.strike, that.strike)
                && Log.equal(this.localSymbol, that.localSymbol) && Log.equal(this.right, that.right)
                && Log.equal(this.multiplier, that.multiplier)
                && Log.equal(this.primaryExchange, that.primaryExchange)
                && Log.equal(this.tradingHours, that.tradingHours) && Log.equal(this.liquidHours, that.liquidHours)
                && this.includeExpired == that.includeExpired
                && this.secIdValid == that.secIdValid && this.combo == that.combo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 17;
        // Starts at 31 and, for each field in a fixed order, multiplies by 17 and adds that
        // field's hash, letting int overflow wrap. With a single field of hash 5 the result would
        // be 17 * 31 + 5 = 532. Reordering the fields changes every hash value.
        int resutlHash = 31;

        resutlHash = PRIME * resutlHash + Log.hash(symbol);
        resutlHash = PRIME * resutlHash + Log.hash(exchange);
        resutlHash = PRIME * resutlHash + Log.hash(currency);
        resutlHash = PRIME * resutlHash + Log.hash(secType);
        resutlHash = PRIME * resutlHash + Log.hash(contractKey);
        resutlHash = PRIME * resutlHash + Log.hash(tradingClass);
        resutlHash = PRIME * resutlHash + Log.hash(expiry);
        resutlHash = PRIME * resutlHash + Log.hash(strike);
        resutlHash = PRIME * resutlHash + Log.hash(localSymbol);
        resutlHash = PRIME * resutlHash + Log.hash(right);
        resutlHash = PRIME * resutlHash + Log.hash(multiplier);
        resutlHash = PRIME * resutlHash + Log.hash(primaryExchange);
        resutlHash = PRIME * resutlHash + Log.hash(tradingHours);
        resutlHash = PRIME * resutlHash + Log.hash(liquidHours);

        // The booleans are boxed so they pass through the same Log.hash as the strings.
        resutlHash = PRIME * resutlHash + Log.hash(Boolean.valueOf(includeExpired));
        resutlHash = PRIME * resutlHash + Log.hash(Boolean.valueOf(secIdValid));
        resutlHash = PRIME * resutlHash + Log.hash(Boolean.valueOf(combo));

        return resutlHash;
    }
}
