package portfolio.model;

import trader.order.CurrencyOrder;

/**
 * A currency order that knows the virtual order it was made for.
 */
class WrappedCurrencyOrder extends CurrencyOrder {
    private final CurrencyOrderWrapper builder;

    WrappedCurrencyOrder(CurrencyOrderWrapper builder, CurrencyOrder order) {
        // Copies the given order and keeps the builder to reach its VirtualOrder.
        super(order);
        this.builder = builder;
    }

    VirtualOrder getVirtualOrder() {
        return builder.owner;
    }
}
