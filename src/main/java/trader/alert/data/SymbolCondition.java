/*
 * Holds a symbol, an exchange and a value to watch for, such as a halt. Unlike the comparison
 * conditions it has no operator, and ClientService's own check counts it as not met because it is
 * neither a time nor a value condition.
 */
package trader.alert.data;

import jutils.Log;

/**
 * Met when a symbol on an exchange shows the given value, such as a trading halt.
 */
public class SymbolCondition extends Condition {
    public static final ConditionType TYPE = new ConditionType(TYPE_STATUS, "Symbol");

    private String symbol;
    private String exchange;
    private String value;

    public SymbolCondition(AlertOwner owner, String symbol, String exchange, String value) {
        super(owner, TYPE.getCode());
        this.symbol = symbol;
        this.exchange = exchange;
        this.value = value;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public String getValue() {
        return value;
    }

    @Override
    public Condition copy() {
        // The copy shares the same three strings and keeps the connector.
        SymbolCondition copy = new SymbolCondition(getOwner(), symbol, exchange, value);
        copy.copyConnector(this);
        return copy;
    }

    @Override
    public void validate() throws InvalidConditionException {
        // Only the symbol is checked; an unset exchange or value still passes and shows as "null"
        // in toText and toXml.
        if (!Log.isNotEmpty(symbol))
            throw new InvalidConditionException("No symbol for the symbol condition");
    }

    @Override
    public String toText() {
        return symbol + "@" + exchange + " " + value;
    }

    @Override
    public String toXml() {
        return "<symbol name=\"" + symbol + "\" exchange=\"" + exchange + "\" value=\"" + value + "\"/>";
    }
}
