package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jalrorio.strategy.Strategy;

import jfix.Contract2;

import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * What the strategy filters match a chain's definitions against: the strategy (whose resolvers
 * hold the choices made), the kind of contract the chain is for, its symbol and local symbol
 * (empty for no constraint), and the chain's definitions.
 */
public class ChainContext {
    private final Strategy strategy;
    private final Contract2 contractType;
    private final String symbol;
    private final String localSymbol;
    private final SecDefList chain;

    /**
     * The chain is held, not copied, so later changes to it show in getAllValues.
     */
    public ChainContext(Strategy strategy, Contract2 contractType, String symbol, String localSymbol, SecDefList chain) {
        this.strategy = strategy;
        this.contractType = contractType;
        this.symbol = symbol;
        this.localSymbol = localSymbol;
        this.chain = chain;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public Contract2 getContractType() {
        return contractType;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getLocalSymbol() {
        return localSymbol;
    }

    /** every value the chain's definitions have in the mapping's column, without nulls */
    public List getAllValues(ColumnMapping mapping) {
        // Keeps duplicates and the chain's order; only null values are dropped.
        List values = new ArrayList();
        for (SecDef sd : chain) {
            // The column asked for is the mapping's column id.
            Object value = sd.getColumnValue(mapping.getColumnId(), false);
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }
}
