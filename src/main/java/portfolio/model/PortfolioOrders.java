package portfolio.model;

import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderCreator;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.Transfer;

import jutils.Log;

import trader.order.CurrencyOrder;
import trader.order.OrderSource;

/**
 * What one account's rebalance plans: its orders, its virtual currency adjustments and the transfers
 * between its models. Transmitting sends the transfers first and places the orders once every transfer is
 * through; saving places the orders untransmitted; cancelling cancels what was placed.
 */
public class PortfolioOrders implements TransferCallback {
    /**
     * The counter is shared by all instances and starts at 1. It is atomic, so batches created
     * concurrently still get distinct ids.
     */
    private static final AtomicInteger NEXT_CLIENT_ID = new AtomicInteger(1);

    private final InvestmentPlanner listener;
    private final AccountSpec account;
    private final int clientId = NEXT_CLIENT_ID.getAndIncrement();
    private final OrderContext context = new OrderContext(OrderSource.USER);
    /** the orders to place, each an OrderCreator with its Instrument2 */
    private final List orders = new ArrayList();
    private final List transfers = new ArrayList();
    private final List placed = new ArrayList();
    /**
     * This is not final because setVirtualOrders replaces it with the list passed in.
     */
    private List virtualOrders = new ArrayList();
    private boolean deleted;
    private int transfersLeft;
    private boolean transferFailed;

    /** Where the orders come from. */
    public static class OrderContext {
        private final OrderSource source;

        OrderContext(OrderSource source) {
            this.source = source;
        }

        public OrderSource source() {
            return source;
        }
    }

    public PortfolioOrders(InvestmentPlanner listener, AccountSpec account) {
        this.listener = listener;
        this.account = account;
    }

    public int clientId() {
        return clientId;
    }

    public OrderContext orderContext() {
        return context;
    }

    /** the model is liquidated: its orders close what the account holds in it */
    public void markDeleted() {
        deleted = true;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setVirtualOrders(List virtualOrders) {
        this.virtualOrders = virtualOrders;
    }

    /** the transfer of the invested cash, sent before the other transfers */
    public void setTransfer(Transfer transfer) {
        // Index 0 puts this transfer ahead of all the others. A second call puts the newer
        // transfer first.
        transfers.add(0, transfer);
    }

    public void addTransfer(Transfer transfer) {
        transfers.add(transfer);
    }

    public void addOrder(OrderCreator creator, Instrument2 instrument) {
        // Pairs are stored as {creator, instrument}, and placeOrders reads them back by index 0
        // and 1.
        orders.add(new Object[] { creator, instrument });
    }

    public List getTransfers() {
        return transfers;
    }

    public int getOrderCount() {
        // Virtual orders with zero quantity are counted too, although placeOrders skips them.
        return orders.size() + virtualOrders.size();
    }

    /** Transfers still under way, or placed orders still working. */
    public synchronized boolean isActive() {
        // Transfers still under way count as active even before any order is placed.
        if (transfersLeft > 0) {
            return true;
        }
        for (Iterator i = placed.iterator(); i.hasNext();) {
            if (((Cell) i.next()).isActive()) {
                return true;
            }
        }
        return false;
    }

    /** Sends the transfers; the orders go out once the last one is through. */
    public void submitOrders() {
        logMessage(this, "Submit %s orders, %s transfers", new Object[] { getOrderCount(), transfers.size() });
        synchronized (this) {
            // The count is set before any transfer is sent, so an early callback decrements the
            // right total.
            transfersLeft = transfers.size();
            transferFailed = false;
        }
        if (transfers.isEmpty()) {
            // With no transfers, no callback would ever come, so the orders are placed and
            // transmitted at once.
            placeOrders(true);
            return;
        }
        for (Iterator i = transfers.iterator(); i.hasNext();) {
            Transfer transfer = (Transfer) i.next();
            getClient().getTradeSession().getModelAccounts().transfer(transfer, new TransferListener(this, this));
        }
    }

    public void onTransferCompleted() {
        boolean last;
        synchronized (this) {
            // The callback that brings the count to 0 places the orders, whichever transfer
            // finishes last.
            last = --transfersLeft == 0;
        }
        // One earlier failure is enough to place nothing. onTransferFailed never places orders
        // itself.
        if (last && !transferFailed) {
            placeOrders(true);
        }
    }

    public void onTransferFailed() {
        synchronized (this) {
            // A failure still counts down, so isActive turns false once every transfer has
            // answered.
            transfersLeft--;
            transferFailed = true;
        }
        Log.error(String.format("%s transfer failed, orders of %s not placed", clientId, account));
    }

    /** Places the orders without transmitting them, for the user to transmit later. */
    public void onSaveInvestmentOrders() {
        placeOrders(false);
    }

    /** Cancels the orders placed so far. */
    public void cancelOrders() {
        // Ids are gathered under the lock, and the cancel request is sent outside it.
        List ids = new ArrayList();
        synchronized (this) {
            for (Iterator i = placed.iterator(); i.hasNext();) {
                Cell cell = (Cell) i.next();
                if (cell.isActive()) {
                    // Only orders that are still active are cancelled. Finished ones are left
                    // alone.
                    ids.add(Long.valueOf(cell.getOrderId()));
                }
            }
        }
        logMessage(this, "Cancel orders %s", new Object[] { ids });
        getClient().getOrderService().cancelOrders(ids);
    }

    private void placeOrders(boolean transmit) {
        for (Iterator i = orders.iterator(); i.hasNext();) {
            Object[] order = (Object[]) i.next();
            place((Instrument2) order[1], (OrderCreator) order[0], null, transmit);
        }
        for (Iterator i = virtualOrders.iterator(); i.hasNext();) {
            VirtualOrder order = (VirtualOrder) i.next();
            // A zero-quantity adjustment places no order.
            if (order.getQuantity() == 0) {
                continue;
            }
            OrderCreator creator = OrderCreator.create(context.source());
            // Each virtual order gets a fresh creator with this batch's source and account.
            creator.setAccount(account);
            place(order.getContract(), creator, order.getOrder(), transmit);
        }
    }

    private void place(Instrument2 instrument, OrderCreator creator, CurrencyOrder currencyOrder, boolean transmit) {
        Cell cell;
        if (transmit) {
            cell = placeOrder(instrument, creator, currencyOrder);
        } else {
            cell = createOrder(instrument, creator, currencyOrder);
            // Saved orders are only added to the order service, not placed, so the user can
            // transmit them later.
            getClient().getOrderService().add(cell);
        }
        synchronized (this) {
            // Both paths record the cell, so isActive and cancelOrders also cover saved orders.
            placed.add(cell);
        }
    }

    private static Cell createOrder(Instrument2 instrument, OrderCreator creator, CurrencyOrder currencyOrder) {
        sizeFrom(creator, currencyOrder);
        Cell cell = new Cell(instrument, creator.getSource());
        // Side '2' means sell. For example, a currency quantity of -500 gives side '2' and
        // quantity 500.
        cell.setSell(creator.getSide() == '2');
        cell.setQuantity(creator.getQuantity());
        // Every order is a market order, whatever order type the creator holds.
        cell.setOrderTypeCode("MKT");
        cell.setAccount(creator.getAccountSpec());
        return cell;
    }

    /** a currency order gives the size and, by its sign, the side */
    private static void sizeFrom(OrderCreator creator, CurrencyOrder currencyOrder) {
        // Without a currency order, the creator's own side and quantity stand.
        if (currencyOrder == null) {
            return;
        }
        creator.setSide(currencyOrder.getQuantity() < 0 ? '2' : '1');
        creator.setQuantity(Math.abs(currencyOrder.getQuantity()));
    }

    static ClientContext getClient() {
        return ClientContext.getInstance();
    }

    static String getAccount(PortfolioOrders orders) {
        return orders.account.accountId();
    }

    static void logMessage(PortfolioOrders orders, String format, Object[] args) {
        Log.debug(String.format("%s %20.20s ", orders.clientId, orders.account) + String.format(format, args));
    }

    static String getSymbol(Instrument2 instrument) {
        return StyleDecoratedRenderer.getTextContractDesc(instrument);
    }

    /** Places the order the creator describes for the instrument and gives the order placed. */
    static Cell placeOrder(Instrument2 instrument, OrderCreator creator, CurrencyOrder currencyOrder) {
        Cell cell = createOrder(instrument, creator, currencyOrder);
        getClient().getOrderService().placeOrder(cell, creator.getSource());
        return cell;
    }
}
