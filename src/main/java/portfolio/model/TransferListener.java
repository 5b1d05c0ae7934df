/*
 * Forwards transfer results to a TransferCallback after re-posting each result onto the client's
 * executor.
 */
package portfolio.model;

import jalrotor.models.TransferResultListener;

import jfix.TransferResult;

class TransferListener implements TransferResultListener {
    private final TransferCallback callback;

    final PortfolioOrders owner;

    public TransferListener(PortfolioOrders owner, TransferCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onTransferResult(final TransferResult result) {
        PortfolioOrders.getClient().execute(new Runnable() {
            @Override
            public void run() {
                handleTransferResult(result);
            }
        });

    }

    private void handleTransferResult(TransferResult result) {
        // With ValueModel.enabled, the account is not checked, and an error result calls
        // onTransferFailed and then onTransferCompleted. Otherwise results for other accounts are
        // dropped, and an error calls only onTransferFailed.
        boolean filtered = ValueModel.enabled;
        if (!filtered) {
            if (result.getAccount() != PortfolioOrders.getAccount(owner)) {
                return;
            }
        }
        if (result.getError() != null) {
            callback.onTransferFailed();
            if (!filtered) {
                return;
            }
        }
        callback.onTransferCompleted();

    }
}
