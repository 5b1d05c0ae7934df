package trader.rebalance.portfolio;

import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;

import jclient.ClientContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.OrderCreator;
import jclient.Row;

import trader.common.data.table.RowFilter;
import trader.order.OrderOrigin;

/**
 * A position row of the rebalance table: the contract, the target value typed for it, the orders
 * made to reach it and how far they have gone. A row with orders queued or pending cannot be
 * edited until it is refreshed.
 */
public class PortfolioRow extends Row {
    /**
     * Only NONE leaves a row editable; QUEUED and PENDING lock it until refresh or clear.
     */
    public static final int NONE = 0;
    /** orders made, not yet sent */
    public static final int QUEUED = 1;
    /** orders sent, not yet done */
    public static final int PENDING = 2;

    public static final RowFilter PENDING_ROWS = new PendingRowFilter();
    public static final RowFilter QUEUED_ROWS = new QueuedRowFilter();

    /**
     * NaN means no target has been typed, and no orders are computed.
     */
    private double value = Double.NaN;
    private int status = NONE;
    private OrderCreator[] orderCreators;

    public PortfolioRow(Contract contract) {
        super(contract);
    }

    /** The row of the given instrument, or null when none of the rows holds it. */
    public static PortfolioRow find(PortfolioRow[] rows, Instrument2 instrument) {
        for (PortfolioRow row : rows) {
            if (row.getInstrument() != null && row.getInstrument().equals(instrument))
                return row;
        }
        return null;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The orders that bring the position to the target value: those set on the row, else one order, in
     * the session's account, of the contracts the target holds at the contract's last price (its
     * multiplier applied) less those the account (a group: its members) holds; null while no target or
     * price is known, or when the position already holds the target.
     */
    public OrderCreator[] getOrderCreators() {
        // Orders set on the row are returned as they are. With none set, a NaN target or no
        // contract gives null.
        if (orderCreators != null || Double.isNaN(value) || getContract() == null) {
            return orderCreators;
        }
        MarketData data = getContract().getMarketData();
        double price = data.getLastPrice();
        // Double.MAX_VALUE is taken as no price. Without a last price the bid-ask midpoint is
        // used, e.g. bid 99.5, ask 100.5 gives 100; otherwise 0, which yields null below.
        if (price == Double.MAX_VALUE || price <= 0) {
            price = data.getBid() != Double.MAX_VALUE && data.getAsk() != Double.MAX_VALUE ? (data.getBid() + data.getAsk()) / 2 : 0;
        }
        double multiplier = getContract().getSecDef().getMultiplier();
        // A multiplier of zero or less counts as 1. E.g. 2.5 with multiplier 100 gives 250 per
        // contract.
        price *= multiplier > 0 ? multiplier : 1;
        if (price <= 0) {
            return null;
        }
        long held = 0;
        // Quantities of the same contract id are summed over every account the session shows.
        for (jalrotor.portfolio.PortfolioRow position : PortfolioType.IB.portfolio().getPositions()) {
            if (position.getContract() != null && position.getContract().getConid() == getContract().getConid()
                    && ClientContext.getInstance().showsAccount(position.getAccountId())) {
                held += position.getQuantity();
            }
        }
        // E.g. target 10000 at 250 is 40 contracts: holding 25 buys 15, holding 50 sells 10.
        long quantity = Math.round(value / price) - held;
        if (quantity == 0) {
            return null;
        }
        OrderCreator creator = new OrderCreator(OrderOrigin.REBALANCE);
        // FIX side codes: '1' buys, '2' sells; the quantity is sent unsigned.
        creator.setSide(quantity > 0 ? '1' : '2');
        creator.setQuantity(Math.abs(quantity));
        creator.setAccount(new AccountSpec(ClientContext.getInstance().getAccountCode()));
        return new OrderCreator[] { creator };
    }

    public void setOrderCreators(OrderCreator[] orderCreators) {
        this.orderCreators = orderCreators;
    }

    /** Editable while no orders are queued or pending for it. */
    public boolean isEnabled() {
        return status == NONE;
    }

    /** Drops the target value and the orders. */
    public void clear() {
        value = Double.NaN;
        orderCreators = null;
        status = NONE;
    }

    /** The row's orders are done: it can be edited again. */
    public void refresh() {
        // Unlike clear, refresh keeps the target value, so fresh orders are computed from it.
        status = NONE;
        orderCreators = null;
    }
}
