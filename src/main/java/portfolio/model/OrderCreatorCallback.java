/*
 * Receives the outcome of a price lookup for one order. Whether a price arrives or none exists, it
 * logs through the owning PortfolioOrders and places the order.
 */
package portfolio.model;

import jclient.Instrument2;
import jclient.OrderCreator;
import jclient.PriceCallback;

import trader.order.CurrencyOrder;

class OrderCreatorCallback implements PriceCallback {
    final OrderCreator creator;

    final Instrument2 instrument;

    final CurrencyOrder orderBuilder;

    final PortfolioOrders owner;

    OrderCreatorCallback(PortfolioOrders owner, OrderCreator creator, Instrument2 instrument, CurrencyOrder orderBuilder) {
        this.owner = owner;
        this.creator = creator;
        this.instrument = instrument;
        this.orderBuilder = orderBuilder;
    }

    @Override
    public void createPricedOrder(double price) {
        // The price appears only in the log message. placeOrder gets the same instrument, creator
        // and order as in createDefaultOrder.
        PortfolioOrders.logMessage(owner, "Create %s %s %s order with price %s for %s ", new Object[]{creator.getQuantity(), creator.getSide(), PortfolioOrders.getSymbol(instrument), price, creator
                .getSymbol()});
        PortfolioOrders.placeOrder(instrument, creator, orderBuilder);
    }

    @Override
    public void createDefaultOrder() {
        PortfolioOrders.logMessage(owner, "Create %s %s order for %s with no default price", new Object[]{creator.getQuantity(), creator.getSide(), PortfolioOrders.getSymbol(instrument)});
        PortfolioOrders.placeOrder(instrument, creator, orderBuilder);
    }

}
