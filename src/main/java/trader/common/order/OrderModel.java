package trader.common.order;

/**
 * The orders of a tool's accounts: the accounts whose orders the tool's activity shows.
 */
public class OrderModel {
    private final long[] accounts;

    public OrderModel(long[] accounts) {
        // The array is copied in and out, so no caller can change the accounts this model holds.
        this.accounts = accounts.clone();
    }

    public long[] getAccounts() {
        return accounts.clone();
    }
}
