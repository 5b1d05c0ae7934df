package portfolio;

import jfix.AccountData;

import jfix.DataListener;

/**
 * Refreshes the accounts of the parent view when the underlying
 * {@link AccountData} changes.
 */
class ModelDataListener implements DataListener {

    ModelDataListener(PortfolioView modelHolder) {
        modelHolder_ =modelHolder;
    }

    final PortfolioView modelHolder_;

    /**
     * @see DataListener#onDataReset()
     */
    public void onDataReset() {
    }

    /**
     * @see DataListener#onDataChanged(AccountData)
     */
    public void onDataChanged(AccountData acData) {

        // Each change refreshes all accounts of the view, whatever data changed.
        PortfolioView.refreshAccounts(modelHolder_);
    }

}
