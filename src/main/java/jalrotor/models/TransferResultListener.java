package jalrotor.models;

import jfix.TransferResult;

/**
 * Hears the server's answer to each transfer sent between an account's models.
 */
public interface TransferResultListener {

    /**
     * A result without error text means the transfer was accepted.
     */
    void onTransferResult(TransferResult result);
}
