package optionmodel;

import jclient.TopView;

/**
 * The option model of an instrument as its top data's subscribers see it: the top of book it
 * works on, told to its top listeners each time it changes.
 */
public interface OptionModel extends TopProvider {
    void addListener(TopListener listener, EquityOptionModel.CalculationMode mode);

    void removeListener(TopListener listener);

    /** the top of book of the view; null when the view has none */
    TopValues getTop(TopView view);

    /** the market data type changed (regular or frozen): the top is worked out again and told */
    void onMarketDataTypeChanged();
}
