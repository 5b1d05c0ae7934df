package feature.clearing;

import norrivio.attribs.Clearing;

import jutils.Log;

/**
 * An account the orders of a symbol may be cleared through: the symbol and exchange it serves, the
 * clearing firm, the account's number and the id shown for it, and how it is given to an order.
 */
public class AccountRecord implements AccountFinder {
    private final String symbol;
    private final String exchange;
    private final Clearing firm;
    private final String accountNumber;
    private final String accountId;
    private String type;
    private String alias;
    private String pool;
    private String currency;
    private boolean forced;
    private boolean isDefault;
    private boolean primary;

    public AccountRecord(String symbol, String exchange, Clearing firm, String accountNumber, String accountId) {
        this.symbol = symbol;
        this.exchange = exchange;
        this.firm = firm;
        this.accountNumber = accountNumber;
        this.accountId = accountId;
    }

    public String getSymbol() { return symbol; }
    public String getExchange() { return exchange; }
    public Clearing getFirm() { return firm; }
    public String getAccountNumber() { return accountNumber; }
    public String getAccountId() { return accountId; }
    /** the route id the account is given to an order with */
    public String getType() { return type; }
    public String getAlias() { return alias; }
    public String getPool() { return pool; }
    public String getCurrency() { return currency; }
    public boolean isForced() { return forced; }
    public boolean isDefault() { return isDefault; }
    public boolean isPrimary() { return primary; }

    public void setType(String type) { this.type = type; }
    public void setAlias(String alias) { this.alias = alias; }
    public void setPool(String pool) { this.pool = pool; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setForced(boolean forced) { this.forced = forced; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
    public void setPrimary(boolean primary) { this.primary = primary; }

    /** the record's firm by clearing code, and by name when the code is empty; a null clearing takes any firm */
    boolean clearsThrough(Clearing clearing) {
        // A null clearing matches every record, even one without a firm.
        if (clearing == null) {
            return true;
        }
        if (firm == null) {
            return false;
        }
        // With an empty clearing code only firm names are compared; otherwise only the codes are,
        // and names are ignored.
        return Log.isEmpty(clearing.getCode()) ? Log.areEqual(firm.getName(), clearing.getName()) : Log.areEqual(firm.getCode(), clearing.getCode());
    }

    /** an empty exchange takes a record of any exchange */
    boolean serves(String symbol, String exchange) {
        // The symbol must match exactly, even when the exchange is empty.
        return Log.areEqual(this.symbol, symbol) && (Log.isEmpty(exchange) || Log.areEqual(this.exchange, exchange));
    }

    /** this account at the exchange, cleared by the code */
    public AccountRecord findFor(String exchange, int clearingCode) {
        // The firm keeps its name but takes the given code as text, for example 42 becomes "42".
        // With no firm, the name is "".
        AccountRecord record = new AccountRecord(symbol, exchange, Clearing.create(String.valueOf(clearingCode), firm == null ? "" : firm.getName()), accountNumber, accountId);
        // Forced, default and primary are not copied, so the new record starts with all three
        // false.
        record.type = type;
        record.alias = alias;
        record.pool = pool;
        record.currency = currency;
        return record;
    }
}
