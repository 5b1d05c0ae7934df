/*
 * Builds the ticket's order entry: a side toggle, a quantity spinner, Transmit and a status line
 * above the shared order fields, which read the ticket's settings back through the methods at the
 * end. Each contract gets a fresh order priced from its market data; loading an order sets every
 * control from it under a loading flag, so only the user's own edits mark the order changed.
 * Transmit copies the controls into the order, validates and saves the fields, watches the order,
 * places it and loads the next fresh order, while the status line keeps following the order just
 * sent until another one is selected.
 */
package feature.integratedticket.orderentry;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.ParseException;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import feature.integratedticket.SelectionHub;
import feature.integratedticket.TicketPanel;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.integratedticket.hotkey.HotkeyHandler;

import ji18n.Language;

import jclient.Cell;
import jclient.ClientContext;
import jclient.ComboContext;
import jclient.Contract;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.MarketRecord;

import jfix.FixOrderState;

import jibtypes.Destination;
import jibtypes.OrderType;
import jibtypes.OrderTypeList;

import jutils.Log;

import trader.action.OrderActions;
import trader.common.ScanException;
import trader.order.OrderSource;
import trader.order.entry.OrderEntryContainer;
import trader.order.entry.OrderEntrySettings;

/**
 * The order entry of the integrated ticket: side, quantity and Transmit over the order fields of
 * the order entry panel. It edits a new order of the ticket's contract (a limit at the ask for a
 * buy, at the bid for a sell, while the contract has them), sends it through the session's order
 * manager and then starts the next order of the same contract.
 */
public class OrderEntryPanel extends TicketPanel implements OrderEntryContainer, OrderEntrySettings {
    /**
     * Only the spinner's starting value; fresh orders take their quantity from the order ticket
     * settings instead.
     */
    static final double DEFAULT_QUANTITY = 100;

    private final IntegratedTicketConfig config;
    private final SelectionHub selection;
    private final OrderEntryState state = new OrderEntryState();
    private final EventListenerList listeners = new EventListenerList();
    private final trader.order.entry.OrderEntryPanel fields;
    private final JToggleButton buyButton = new JToggleButton(Language.get("Buy"), true);
    private final JToggleButton sellButton = new JToggleButton(Language.get("Sell"));
    /**
     * Quantities from 0 to 1e9 in steps of 1.
     */
    private final JSpinner quantitySpinner = new JSpinner(new SpinnerNumberModel(DEFAULT_QUANTITY, 0d, 1e9, 1d));
    private final JButton transmitButton = new JButton(Language.get("Transmit"));
    private final JLabel statusLabel = new JLabel(" ");
    private final Actions actions = new Actions();
    /**
     * Starts without a contract, so Transmit stays disabled until a valid one is set.
     */
    private Instrument2 contract = Instrument2.NONE;
    private Cell selectedCell;
    private boolean expanded;
    private boolean loading;

    public OrderEntryPanel(IntegratedTicketConfig config, SelectionHub selection, HotkeyHandler hotkeys) {
        super();
        this.config = config;
        this.selection = selection;
        setLayout(new BorderLayout());
        ButtonGroup side = new ButtonGroup();
        side.add(buyButton);
        side.add(sellButton);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(buyButton);
        top.add(sellButton);
        top.add(new JLabel(Language.get("Quantity")));
        top.add(quantitySpinner);
        top.add(transmitButton);
        top.add(statusLabel);
        // The fields are given this panel, and read the destination, market price and display
        // rules below from it.
        fields = new trader.order.entry.OrderEntryPanel(this);
        add(top, BorderLayout.NORTH);
        add(fields, BorderLayout.CENTER);
        buyButton.addActionListener(e -> onSideChanged(false));
        sellButton.addActionListener(e -> onSideChanged(true));
        quantitySpinner.addChangeListener(e -> onEdited());
        transmitButton.addActionListener(e -> actions.transmit());
        config.getHotkeyMgr().register(this);
        // Loads a first fresh order, so the fields and getCell() hold an order from the start.
        setContract(Instrument2.NONE);
    }

    /** Starts a new order of the contract; with none, nothing can be sent. */
    public void setContract(Instrument2 instrument) {
        // Null is taken as no contract, which keeps every later contract call off a null
        // reference.
        contract = instrument == null ? Instrument2.NONE : instrument;
        // The status line no longer follows an order of the previous contract.
        selectedCell = null;
        transmitButton.setEnabled(contract.isValid());
        setCell(newOrder(sellButton.isSelected()));
    }

    public Instrument2 getContract() {
        return contract;
    }

    private Cell newOrder(boolean sell) {
        // An instrument without a contract object gets one built from its id, symbol, exchange,
        // currency and type.
        Contract c = contract.getContract();
        if (c == null) {
            c = new Contract(contract.getConid(), contract.getSymbol(), contract.getExchange(), contract.getCurrency(),
                    contract.getSecType(), null);
        }
        Cell order = new Cell(c);
        order.setSell(sell);
        order.setQuantity(ClientContext.getInstance().getSettings().getTraderSettings().getOrderTicketConfig().getDefaultSize());
        MarketData data = contract.getMarketData();
        // A buy is priced at the ask and a sell at the bid; with no market data, or a price
        // isValid rejects, the order goes at the market instead.
        double price = data == null ? Double.MAX_VALUE : sell ? data.getBid() : data.getAsk();
        if (MarketRecord.isValid(price)) {
            order.setLimitPrice(price);
        } else {
            order.setOrderTypeCode("MKT"); //$NON-NLS-1$
        }
        order.setState(FixOrderState.NONE);
        return order;
    }

    /** Edits the order: the fields, side and quantity show it. */
    public void setCell(Cell cell) {
        // the types the session's order path sends: limits, and orders at the market; the order's own first
        if (cell.getOrderTypes() == null) {
            // An order of the market type lists market first, any other lists limit first.
            cell.setOrderTypes(new OrderTypeList(cell.getOrderType() == OrderType.MARKET
                    ? Arrays.asList(OrderType.MARKET, OrderType.LIMIT) : Arrays.asList(OrderType.LIMIT, OrderType.MARKET)));
        }
        state.load(cell);
        // The spinner's change event would otherwise mark the freshly loaded order as changed;
        // state.load has just marked it clean.
        loading = true;
        (cell.isSell() ? sellButton : buyButton).setSelected(true);
        quantitySpinner.setValue(Double.valueOf(cell.getQuantity()));
        fields.loadFromOrder();
        fields.refreshDestinationTable();
        fields.onUpdate(0);
        // the order's own prices, as for an order loaded from elsewhere
        fields.applyOrderType(getDestination(), cell.getOrderType(), true);
        loading = false;
        selection.select(cell);
        fireChanged();
    }

    public OrderEntryState getState() {
        return state;
    }

    public Cell getCell() {
        return state.getCell();
    }

    /** the order sent before that the ticket shows, or null */
    public Cell getSelectedCell() {
        return selectedCell;
    }

    public OrderActions getActions() {
        return actions;
    }

    private void onSideChanged(boolean sell) {
        // Clicking the side already selected does nothing, and neither does a change made while an
        // order is loading.
        if (loading || getCell() == null || getCell().isSell() == sell) {
            return;
        }
        // the new side's default price: a clean order is started again, a changed one keeps its fields
        if (state.isClean()) {
            // A clean buy priced at an ask of 10.05 becomes a fresh sell at the bid, say 10.00; an
            // edited order only flips its side and keeps the user's price and fields.
            setCell(newOrder(sell));
        } else {
            getCell().setSell(sell);
        }
    }

    private void onEdited() {
        if (!loading) {
            state.setChanged();
            fireChanged();
        }
    }

    private void setStatus(String text) {
        // An empty text shows a single space so the label keeps a line's height in the layout.
        statusLabel.setText(Log.isEmpty(text) ? " " : text);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // The fields ask hideDisabledFields again, which now follows the new expanded state.
        fields.onUpdate(0);
        revalidate();
        fireChanged();
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    private void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener l : listeners.getListeners(ChangeListener.class)) {
            l.stateChanged(event);
        }
    }

    public void destroy() {
        // Undoes the hotkey registration made in the constructor.
        config.getHotkeyMgr().unregister(this);
        fields.dispose();
    }

    /** Sending and showing orders. */
    private class Actions implements OrderActions {
        public void transmit() {
            Cell order = getCell();
            if (order == null || !contract.isValid()) {
                return;
            }
            try {
                // The side and quantity are taken from the controls at send time; commitEdit turns
                // text typed into the spinner into its value, or throws a ParseException.
                order.setSell(sellButton.isSelected());
                quantitySpinner.commitEdit();
                order.setQuantity(((Number) quantitySpinner.getValue()).doubleValue());
                fields.validateInput();
                fields.saveToOrder();
            } catch (ScanException | ParseException e) {
                // A bad quantity or a field that fails validation shows its message and the order
                // is not sent.
                setStatus(e.getMessage());
                return;
            }
            // watched before it is sent, so that no report of the server's is missed
            selectedCell = order;
            // Reports arrive off the event thread, so the label is updated through invokeLater,
            // and only while this order is still the one shown; after the next transmit or
            // applyCell its reports no longer overwrite the status.
            order.watch((o, arg) -> javax.swing.SwingUtilities.invokeLater(() -> {
                if (selectedCell == order) {
                    setStatus(statusOf(order));
                }
            }));
            ClientContext.getInstance().getOrderManager().placeOrder(order, OrderSource.USER);
            setStatus(statusOf(order));
            // Starts the next order on the same side; setCell leaves selectedCell alone, so the
            // status keeps following the order just sent.
            setCell(newOrder(order.isSell()));
        }

        public void applyCell(Cell cell) {
            selectedCell = cell;
            setStatus(statusOf(cell));
        }

        public void clearStatus() {
            setStatus(null);
        }
    }

    private static String statusOf(Cell order) {
        // A buy of 100.7 of XYZ limited at 10.05 reads "BUY 100 XYZ @ 10.05: " followed by its
        // state; the cast drops the fraction, and a max-value limit prints no price.
        return (order.isSell() ? "SELL " : "BUY ") + (long) order.getQuantity() + " " + order.getInstrument().getSymbol()
                + (Log.isMaxValue(order.getLimitPrice()) ? "" : " @ " + order.getLimitPrice()) + ": " + order.getState();
    }

    /* what the order fields read of the ticket */

    public OrderEntrySettings getSettings() {
        return this;
    }

    public Destination getDestination() {
        return new Destination(getExchangeName(), true);
    }

    public String getExchangeName() {
        return contract.getExchange();
    }

    public String getAlgoName() {
        return null;
    }

    public double getMarketPrice() {
        MarketData data = contract.getMarketData();
        // The price a new order of the selected side would take; with no valid bid or ask it is
        // Double.MAX_VALUE.
        double price = data == null ? Double.MAX_VALUE : sellButton.isSelected() ? data.getBid() : data.getAsk();
        return MarketRecord.isValid(price) ? price : Double.MAX_VALUE;
    }

    public boolean isReadOnly() {
        // Without a valid contract the fields cannot be edited.
        return !contract.isValid();
    }

    /** the collapsed ticket hides the fields the order type does not use */
    public boolean hideDisabledFields() {
        return !expanded;
    }

    public boolean isDestinationEditable() {
        return true;
    }

    public boolean hasPrimaryOrder() {
        return false;
    }

    public int getPrimaryOrderIndex() {
        return 0;
    }

    /** the ticket trades one contract, never a combo: no combo context */
    public Value<ComboContext> getComboContext() {
        return () -> null;
    }

    public String getExchangeContext() {
        return contract.getExchange();
    }

    /** no combo strategy */
    public Strategy getStrategy() {
        return () -> "";
    }
}
