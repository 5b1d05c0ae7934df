package trader.order;

import jalrotor.defaults.AccountSpec;

/**
 * An order of a currency amount for an account, at a price.
 */
public class CurrencyOrder {
    private final int quantity;
    private final double price;
    private final AccountSpec account;

    public CurrencyOrder(int quantity, double price, AccountSpec account) {
        this.quantity = quantity;
        this.price = price;
        this.account = account;
    }

    /**
     * Takes the other order's fields; the account is the same AccountSpec object, not a copy.
     */
    protected CurrencyOrder(CurrencyOrder other) {
        this(other.quantity, other.price, other.account);
    }

    /** the amount: positive buys the currency, negative sells it */
    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public String toString() {
        return quantity + "@" + price + " " + account;
    }
}
