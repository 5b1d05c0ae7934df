package jfix;

/**
 * A security definition request of an order entry: a symbol, its security type and, for options
 * and futures, the expiry (a prefix: yyyyMM or yyyyMMdd), an option's strike and right ('1' call,
 * '0' put, '2' either), and the codes that narrow the underlying.
 */
public class SecDefRequest {
    private String symbol;
    /**
     * Defaults: any type, no expiry, strike 0 (not checked), right '2' (either), any exchange.
     */
    private Contract2 secType = Contract2.ANY;
    private String expiry;
    private double strike;
    private char priceMode = '2';
    private String stockCode;
    private String futuresCode;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public Contract2 getSecType() {
        return secType;
    }

    public void setSecType(Contract2 secType) {
        this.secType = secType;
    }

    /** the type by its code */
    public void setSecType(String code) {
        this.secType = Contract2.fromString(code);
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public double getStrike() {
        return strike;
    }

    public void setStrike(double strike) {
        this.strike = strike;
    }

    public char getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(char priceMode) {
        this.priceMode = priceMode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getFuturesCode() {
        return futuresCode;
    }

    public void setFuturesCode(String futuresCode) {
        this.futuresCode = futuresCode;
    }

    /** whether the option definition matches the request's expiry, strike (when above 0) and right (unless '2') */
    public boolean matches(jsecdef.SecDef def) {
        // The expiry is a prefix. "202403" matches "20240315", but a definition without an expiry
        // fails once the request gives one.
        if (expiry != null && expiry.length() > 0 && (def.getExpiry() == null || !def.getExpiry().startsWith(expiry))) {
            return false;
        }
        // A strike of 0 or below is not checked. Above 0, strikes match within 1e-9.
        if (strike > 0 && Math.abs(def.getStrike() - strike) > 1e-9) {
            return false;
        }
        // '2' accepts any right. Otherwise the definition's right must equal the code exactly.
        return priceMode == '2' || def.getRight() == priceMode;
    }

    public String toString() {
        // Expiry and strike appear only when they are set.
        return symbol + " " + secType.getCode() + (expiry == null ? "" : " " + expiry) + (strike > 0 ? " " + strike : "");
    }

    /** the kind of request (3: all the definitions of the exchange) and the exchange asked at, "" for any */
    private int requestType;
    /**
     * "" means any exchange; requestType 3 asks for every definition of this exchange.
     */
    private String exchange = "";

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }
}
