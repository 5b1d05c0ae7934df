package jalrotor;

import jalrotor.defaults.AccountSpec;

import jfix.FixDimensionRequest.RequestType;

/**
 * Callbacks for account, position, portfolio, order and model events. NoOpAccountListener provides
 * empty versions to override selectively.
 */
public interface AccountListener {

    void onOptionKey(OptionKey key);

    void onAccountUpdate(AccountUpdate update);

    void onPosition(AccountTagValue accountEntry, boolean isIB);

    void onPositions(AccountTagValue[] positions);

    void onOrder(AccountPosition order);

    void onPortfolio(AccountPosition entry, PortfolioType type);

    void onDimensionRequest(AccountSpec spec, RequestType type, String modelName);

    void onPositionRemoved(AccountTagValue entry, boolean isIB);

    void onAccountChanged(AccountSpec spec);

    void onStatus(String message);

    /** the currency balances of an account whose loading was asked for */
    default void onCurrencyPositions(jfix.CurrencyPositionList positions) {
    }

    /** all the data of an account whose loading was asked for is in */
    default void runAccountEnd(AccountSpec spec) {
    }
}
