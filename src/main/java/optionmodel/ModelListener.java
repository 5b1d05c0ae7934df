package optionmodel;

import jccp.MarketDataType;

/**
 * Hears the model data of a session, worked out again on the market data it accepts.
 */
public interface ModelListener {
    /**
     * ModelSession only offers TOP, so only listeners accepting TOP hear it.
     */
    boolean acceptsType(MarketDataType type);

    void onModelUpdate(ModelUpdate update);
}
