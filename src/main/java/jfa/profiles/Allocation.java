package jfa.profiles;

/**
 * The share of an advisor's order one account takes: a number of units.
 */
public class Allocation {
    private final String account;
    /**
     * A double, so fractional units can be held; the profile's type says how to read it.
     */
    private final double amount;

    public Allocation(String account, double amount) {
        this.account = account;
        this.amount = amount;
    }

    public String getAccount() {
        return account;
    }

    public double getAmount() {
        return amount;
    }
}
