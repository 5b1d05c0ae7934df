package jclient.currency;

import jalrotor.defaults.AccountSpec;

import trader.order.CurrencyOrder;

/**
 * Makes the currency order of an amount for an account, once; a subclass may hand out a richer
 * order from build.
 */
public class CurrencyOrderBuilder {
    private final int quantity;
    private final double price;
    private final AccountSpec account;
    /**
     * Made on the first getOrder and kept, so later calls return the same order.
     */
    private CurrencyOrder order;

    public CurrencyOrderBuilder(int quantity, double price, AccountSpec account) {
        this.quantity = quantity;
        this.price = price;
        this.account = account;
    }

    /**
     * Runs under the getOrder lock; if it returns null, the next getOrder calls it again.
     */
    protected CurrencyOrder build() {
        return new CurrencyOrder(quantity, price, account);
    }

    public synchronized CurrencyOrder getOrder() {
        if (order == null) {
            order = build();
        }
        return order;
    }
}
