package talrenex;

/**
 * The part of an order, or of an exercise, that goes to one account.
 */
public class AccountAllocation {
    private final String account;
    private final double quantity;

    public AccountAllocation(String account, double quantity) {
        this.account = account;
        this.quantity = quantity;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Returns the same string as getAccount.
     */
    public String getAccountId() {
        return account;
    }

    public double getQuantity() {
        return quantity;
    }

    @Override
    public String toString() {
        // For example, account "A1" with quantity 100.0 reads "A1: 100.0".
        return account + ": " + quantity;
    }
}
