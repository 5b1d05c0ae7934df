package portfolio.model;

import jalrotor.defaults.AccountSpec;

import jclient.Instrument2;

import trader.order.CurrencyOrder;

/**
 * An adjustment of an account's currency position from what it holds to a target; its currency
 * order buys or sells the difference.
 */
class VirtualOrder {
    private final int clientId;
    private final AccountSpec account;
    private final Instrument2 contract;
    private final double price;
    private final int held;
    private final int target;
    private final CurrencyOrderWrapper builder;

    VirtualOrder(int clientId, AccountSpec account, Instrument2 contract, double price, int held, int target) {
        this.clientId = clientId;
        this.account = account;
        this.contract = contract;
        this.price = price;
        this.held = held;
        this.target = target;
        // The currency order is built once here from target - held; e.g. held 200, target 500
        // gives an order for 300 at price.
        this.builder = new CurrencyOrderWrapper(this, target - held, price, account);
    }

    int getClientId() {
        return clientId;
    }

    Instrument2 getContract() {
        return contract;
    }

    /** the amount to trade: the target less what is held */
    int getQuantity() {
        // Negative when the target is below what is held; zero leaves nothing to place.
        return target - held;
    }

    CurrencyOrder getOrder() {
        return builder.getOrder();
    }

    public String toString() {
        return contract + " " + held + " -> " + target + " @" + price + " " + account;
    }
}
