package jfix;

/**
 * The server's answer to a transfer: the account it was for and the error text, null when it went through.
 */
public class TransferResult {
    private final String account;
    private final String error;

    public TransferResult(String account, String error) {
        this.account = account;
        // A null error is the only sign of success; the account ties the answer to its transfer.
        this.error = error;
    }

    public String getAccount() {
        return account;
    }

    public String getError() {
        return error;
    }
}
