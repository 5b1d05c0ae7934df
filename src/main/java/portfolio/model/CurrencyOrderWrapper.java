/*
 * Builds currency orders like its parent builder, but wraps each built order in a
 * WrappedCurrencyOrder. That wrapper is linked back to this builder, whose owner field holds the
 * VirtualOrder.
 */
package portfolio.model;

import jalrotor.defaults.AccountSpec;

import jclient.currency.CurrencyOrderBuilder;

import trader.order.CurrencyOrder;

class CurrencyOrderWrapper extends CurrencyOrderBuilder {
    final VirtualOrder owner;

    CurrencyOrderWrapper(VirtualOrder owner, int quantity, double price, AccountSpec account) {
        super(quantity, price, account);
        this.owner = owner;
    }

    @Override
    protected CurrencyOrder build() {
        CurrencyOrder origOrder = super.build();
        return new WrappedCurrencyOrder(this, origOrder);
    }

}
