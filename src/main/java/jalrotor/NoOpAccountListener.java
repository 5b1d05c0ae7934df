package jalrotor;

import jalrotor.defaults.AccountSpec;

import jfix.FixDimensionRequest.RequestType;

/**
 * Empty implementation of every AccountListener method. Subclasses override only the events they
 * handle, and all other events are dropped.
 */
public class NoOpAccountListener implements AccountListener {

    public void onAccountUpdate(AccountUpdate upd) {
    }

    public void onPosition(AccountEntry2 acctUpd, boolean arrived) {
    }

    public void onPortfolio(AccountPosition entry, PortfolioType type) {
    }

    public void onPositions(AccountEntry2[] positions) {
    }

    public void onOptionKey(OptionKey key) {
    }

    public void onDimensionRequest(AccountSpec spec, RequestType requestType, String paramName) {
    }

    public void onPositionRemoved(AccountEntry2 entry, boolean isIB) {
    }

    public void onOrder(AccountPosition order) {
    }

    public void onAccountChanged(AccountSpec spec) {
    }

    public void onStatus(String message) {
    }
}
