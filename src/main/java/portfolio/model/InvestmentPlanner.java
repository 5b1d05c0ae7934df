/*
 * Coordinates the rebalancing of several accounts for one model portfolio. addOrder queues an
 * AccountRebalancer per account, and each one reports its planned PortfolioOrders through
 * onOrderCompleted. Once no account is pending and no order is active, the orders are submitted by
 * a task on the client session. The transmitting flag is shared by the send paths: after the first
 * of transmitInvestmentOrders or onSaveInvestmentOrdersSingle runs, the other is ignored. Order
 * status callbacks feed an OrderCache, and the planner drops its quote subscriptions once that
 * cache is empty. It also caches prices and hands out one CurrencyPairLookup per currency.
 */
package portfolio.model;

import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import jclient.Cell;
import jclient.Instrument2;
import jclient.OrderListener;
import jclient.ClientContext;
import jclient.QuoteListener;
import jclient.QuoteUpdate;

import jutils.Log;

import portfolio.PortfolioModelsController;
import portfolio.InvestmentType;

import jclient.ClientContext.OrderMonitor;

/** 
 * Implements behavior related to running the Model Portfolio.
 */
public class InvestmentPlanner implements OrderListener, QuoteListener {
    /**
     * PortfolioOrders of the accounts that finished planning, in completion order; the scheduled
     * tasks walk this list when they run.
     */
    private final LinkedList transmitted = new LinkedList();
    /**
     * AccountRebalancers still planning; empty means every added account has reported.
     */
    private final LinkedList pending = new LinkedList();
    /**
     * Prices by instrument id; only usable prices are stored, so a missing one is read again from
     * the quote.
     */
    private final Map priceCache = new HashMap();
    /**
     * Instruments this planner listens to.
     */
    private final Set subscribers = new HashSet();
    private final OrderCache orderCache = new OrderCache();
    /** Currency pair lookups, keyed by currency */
    private final Map pairs = new HashMap();
    private final PortfolioModelsController portfolio;
    /**
     * Set by each send path and never set back to false here, so each of the two guarded paths
     * runs at most once per planner.
     */
    private boolean transmitting;

    public boolean isTransmitting() {
        return transmitting;
    }

    public InvestmentType getInvestmentType() {
        return portfolio.getInvestmentType();
    }

    public void onUpdate(QuoteUpdate tick) {
    }

    private static ClientContext getSession() {
        return ClientContext.getInstance();
    }

    private static OrderMonitor getOrderService() {
        return getSession().getOrderService();
    }

    public InvestmentPlanner(PortfolioModelsController portfolio) {
        this.portfolio = portfolio;
    }

    public void subscribe(Instrument2 instrument) {
        // Set.add returns false for an instrument already held, so a repeated subscribe registers
        // no second listener.
        if (subscribers.add(instrument)) {
            instrument.addListener(this, 6);
        }
    }

    /**
     * Creates the lookup the first time a token is asked for and returns that same lookup
     * afterwards, so all positions in one currency share it.
     */
    public CurrencyPairLookup getPair(String token) {
        CurrencyPairLookup pairQueue = (CurrencyPairLookup) pairs.get(token);

        if (pairQueue == null) {
            pairQueue = new CurrencyPairLookup(token);
            pairs.put(token, pairQueue);
        }

        return pairQueue;
    }

    private void notifySubscribers() {
        // Subscriptions stay while any order batch is still open in the cache.
        if (!orderCache.isEmpty()) {
            return;
        }

        for (Iterator i = new ArrayList(subscribers).iterator(); i.hasNext();) {
            Instrument2 instrument = (Instrument2) i.next();
            instrument.removeListener(this);
        }
    }

    /**
     * Pushes the order to the order service, then closes it in the cache exactly as a cancel does.
     */
    public void onOrderUpdate(Cell orderState) {
        getOrderService().updateOrder(orderState.getOrder());
        orderCache.onOrderCancel(orderState);
        notifySubscribers();
    }

    public void onOrderCancel(Cell orderState) {
        orderCache.onOrderCancel(orderState);
        notifySubscribers();
    }

    /**
     * Records the orders of an account; once no account is pending and no
     * orders are active, the investment orders are transmitted.
     */
    public void onOrderCompleted(AccountRebalancer context, PortfolioOrders orders) {
        transmitted.add(orders);
        pending.remove(context);

        // Only the last account to report can trigger sending, and only if no recorded order is
        // still active. For example, with two accounts the first call leaves one pending and sends
        // nothing.
        if (pending.isEmpty() && !hasActiveOrders()) {
            transmitInvestmentOrders();
        }

        portfolio.updateModelsState();
    }

    /**
     * Status updates open or extend the order's batch in the cache; updates and cancels remove the
     * order from it.
     */
    public void onOrderStatus(Cell orderState) {
        orderCache.onOrderUpdate(orderState);
    }

    public boolean hasActiveOrders() {
        // An account still planning counts as activity, even before it has any orders.
        if (!pending.isEmpty()) {
            return true;
        }

        for (Iterator i = transmitted.iterator(); i.hasNext();) {
            PortfolioOrders order = (PortfolioOrders) i.next();

            if (order.isActive()) {
                return true;
            }
        }

        return false;
    }

    /** Some account has its orders planned or still being planned. */
    public boolean hasOrders() {
        return !pending.isEmpty() || !transmitted.isEmpty();
    }

    /** The orders went out and none of them is active any more. */
    public boolean isFinished() {
        return transmitting && !hasActiveOrders();
    }

    /** Stops listening to the instruments and forgets the accounts still being planned. */
    public void dispose() {
        for (Iterator i = new ArrayList(subscribers).iterator(); i.hasNext();) {
            ((Instrument2) i.next()).removeListener(this);
        }
        subscribers.clear();
        // The transmitted list is left as it is.
        pending.clear();
    }

    public boolean noPendingOrders() {
        return pending.isEmpty();
    }

    public void transmitOrders() {
        // This cancel path sets the flag without checking it, so it runs even after orders were
        // sent or saved.
        transmitting = true;
        portfolio.refreshAsync();
        final Runnable task = new HandlerRefreshTask(this);
        getSession().execute(task);
    }

    public void transmitInvestmentOrders() {
        Log.info("Transmit investment orders ");

        // Second and later calls return here, after the log line above.
        if (transmitting) {
            return;
        }

        transmitting = true;
        portfolio.refreshAsync();
        final Runnable task = new TransmitTask(this);
        getSession().execute(task);
    }

    public void onSaveInvestmentOrdersSingle() {
        if (transmitting) {
            return;
        }

        transmitting = true;
        portfolio.refreshAsync();
        final Runnable task = new SaveOrdersTask(this);
        getSession().execute(task);
    }

    /**
     * Each call adds a new rebalancer, even for an account that is already pending.
     */
    public void addOrder(AccountSpec spec, double divisor) {
        pending.add(new AccountRebalancer(this, spec, divisor));
    }

    /** what the plan does, as the logs name it: invest, divest... */
    public String name() {
        return String.valueOf(getInvestmentType());
    }

    /** the currency pair lookup of the symbol */
    public CurrencyPairLookup lookup(String symbol) {
        return getPair(symbol);
    }

    public double price(Instrument2 instrument) {
        return getCachedPrice(instrument);
    }

    /** Retrieve the market price value of an instrument, using a cache */
    public double getCachedPrice(Instrument2 instrument) {
        // Double.MAX_VALUE marks an unknown price, so the mark is tried first and then the last
        // trade price. For example, an unknown mark and a last trade of 12.5 caches and returns
        // 12.5. If both are unknown, MAX_VALUE is returned and nothing is cached, so the next call
        // tries the quote again.
        if (!priceCache.containsKey(instrument.getId())) {
            double price = instrument.getQuoteData().getMarkPrice();

            if (price == Double.MAX_VALUE) {
                price = instrument.getQuoteData().getLastTrade().getPrice();
            }

            if (price != Double.MAX_VALUE) {
                priceCache.put(instrument.getId(), Double.valueOf(price));
            }

            return price;
        }

        return (Double) priceCache.get(instrument.getId());
    }

    /**
     * Hands the package tasks the planner's own transmitted list, not a copy.
     */
    static LinkedList getCompletedOrders(InvestmentPlanner portfolioListener) {
        return portfolioListener.transmitted;
    }
}
