/*
 * Gives every abstract method of AccountListener an empty body, so subclasses such as
 * AccountEventListener override only the events they handle. The two default methods keep their
 * interface behaviour.
 */
package jalrotor;

import jalrotor.defaults.AccountSpec;

import jfix.FixDimensionRequest.RequestType;

public class NoOpAccountListener implements AccountListener {

    public void onAccountUpdate(AccountUpdate upd) {
    }

    public void onPosition(AccountTagValue acctUpd, boolean arrived) {
    }

    public void onPortfolio(AccountPosition entry, PortfolioType type) {
    }

    public void onPositions(AccountTagValue[] positions) {
    }

    public void onOptionKey(OptionKey key) {
    }

    public void onDimensionRequest(AccountSpec spec, RequestType requestType, String modelName) {
    }

    public void onPositionRemoved(AccountTagValue entry, boolean isIB) {
    }

    public void onOrder(AccountPosition order) {
    }

    public void onAccountChanged(AccountSpec spec) {
    }

    public void onStatus(String message) {
    }
}
