/*
 * The two outcomes of a transfer, one method for each.
 */
package portfolio.model;

interface TransferCallback {

    void onTransferCompleted();

    void onTransferFailed();
}
