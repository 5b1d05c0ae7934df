package optionmodel;

import jccp.MarketDataType;

/**
 * The model data of a session was worked out again on market data of the type.
 */
public class ModelUpdate {
    private final MarketDataType type;

    public ModelUpdate(MarketDataType type) {
        this.type = type;
    }

    public MarketDataType getType() {
        return type;
    }
}
