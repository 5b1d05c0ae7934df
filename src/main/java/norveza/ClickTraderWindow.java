package norveza;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import norveza.columns.ClickTraderAskSizeColumn;
import norveza.columns.ClickTraderBaseColumn;
import norveza.columns.ClickTraderBidSizeColumn;
import norveza.columns.ClickTraderDeepAskMMNameColumn;
import norveza.columns.ClickTraderDeepBidMMNameColumn;
import norveza.columns.ClickTraderPriceColumn;

import jclient.Cell;
import jclient.ClientContext;
import jclient.DepthBook;
import jclient.DepthFeed;
import jclient.DepthUpdate;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.MarketRecord;
import jclient.record.SnapshotMarketData;

import jcolumn.Layout;

import feature.liquidhours.HoursCallback;
import feature.liquidhours.ScheduleSource;

import jfix.Side;

import jtable.basic.ColumnList;

import jutils.Log;

import lannovio.DepthLevel;

import trader.booktrader.BookTrader;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.order.OrderSource;

/**
 * The ClickTrader (BookTrader) window of one contract: a ladder of price levels around its price,
 * with the deep book's market makers and sizes on both sides, the bid, ask, last, high and low
 * marked on the price column, and the user's working orders marked on the size columns. A click
 * on a bid size buys, one on an ask size sells, the window's quantity at the level's price; a right
 * click there cancels the working orders of that side at the level. Space centres the ladder on
 * the contract's price, Home and End go to its top and bottom level.
 */
@SuppressWarnings("serial")
public class ClickTraderWindow extends ClickTraderGlobals {
    /** levels of the ladder; the middle one holds the price it is centred on */
    public static final int LEVELS = 41;
    /**
     * 41 / 2 = 20: rows 0 to 40, with 20 levels above the middle row and 20 below it.
     */
    public static final int CENTER_ROW = LEVELS / 2;
    /** levels a side of the deep book shown */
    private static final int DEPTH_ROWS = 10;

    /**
     * One window per instrument: show reuses an entry and close removes it once the window is
     * disposed.
     */
    private static final Map<Instrument2, ClickTraderWindow> OPEN = new HashMap<Instrument2, ClickTraderWindow>();

    private final Instrument2 instrument;
    private final ClickTraderConfig config;
    private final ClickTraderView view;
    private final ClickTraderColumnController controller;
    private final ClickTraderTable table;
    private final ClickTraderBidSizeColumn bidSizes = new ClickTraderBidSizeColumn();
    private final ClickTraderAskSizeColumn askSizes = new ClickTraderAskSizeColumn();
    private final ClickTraderDeepBidMMNameColumn bidMakers = new ClickTraderDeepBidMMNameColumn();
    private final ClickTraderDeepAskMMNameColumn askMakers = new ClickTraderDeepAskMMNameColumn();
    /**
     * Starts at 100, steps by 100, and is kept between 1 and 1,000,000,000.
     */
    private final JSpinner quantity = new JSpinner(new SpinnerNumberModel(100, 1, 1000000000, 100));
    /**
     * A Swing Timer fires on the event thread, so this refresh runs there every 250 ms.
     */
    private final Timer refresher = new Timer(250, e -> refresh());
    private final DepthFeed.Listener depthListener = new DepthFeed.Listener() {
        public void onDepth(DepthUpdate update, Object value) {
            // Any value that is not a DepthBook clears the book, so the size and maker columns
            // show empty sides until the next book.
            book = value instanceof DepthBook ? (DepthBook) value : null;
        }
    };
    private volatile DepthBook book;
    private final BookTrader trader;

    /** Opens the window of the instrument, or raises the one open for it. */
    public static ClickTraderWindow show(Instrument2 instrument) {
        ClickTraderWindow window = OPEN.get(instrument);
        if (window == null) {
            window = new ClickTraderWindow(ClientContext.getInstance().getSettings().getTraderSettings().getClickTraderConfig(), instrument);
            window.setLocationRelativeTo(ClientContext.getMainFrame());
            // The entry is made before the window is shown, so a second show for the instrument
            // raises this window and does not open another.
            OPEN.put(instrument, window);
        }
        window.setVisible(true);
        window.toFront();
        return window;
    }

    public ClickTraderWindow(ClickTraderConfig config, Instrument2 instrument) {
        super(DefaultLocationTag.BOOK_TRADER.getText() + " - " + instrument.getSymbol());
        this.instrument = instrument;
        this.config = config;
        ClickTraderPriceColumn prices = new ClickTraderPriceColumn();
        prices.setWidth(80);
        ColumnList columns = new ColumnList();
        // This order is the table's left-to-right column order. Buys are left of the prices and
        // sells are right.
        ClickTraderBaseColumn[] all = { bidMakers, bidSizes, prices, askSizes, askMakers };
        for (ClickTraderBaseColumn column : all) {
            column.initColumn(ClientContext.getInstance(), new Layout(), 0);
            columns.add(column);
        }
        view = new ClickTraderView(config, columns);
        controller = new ClickTraderColumnController(config, view);
        controller.setColumnList(columns);
        // The controller needs the column list before its column model is handed to the table. The
        // table is attached only after it exists.
        table = new ClickTraderTable(view, controller.getColumnModel());
        controller.attachTable(table);
        ClickTraderTablePanel tablePanel = new ClickTraderTablePanel(table);
        // Until this is set, the view finds no window, so its clicks are unused and it has no
        // trader model.
        view.setTablePanel(tablePanel);
        controller.updateBidAskHeaders(config);
        controller.updateDeepMMHeaders(instrument);
        // the market makers' headers name the session the contract trades in, once its hours are known
        ClientContext.getInstance().getLiquidHours().requestForUnit(instrument, new HoursCallback() {
            public void onResult(ScheduleSource value) {
                // The header change is made on the event thread, whichever thread the hours
                // callback arrives on.
                SwingUtilities.invokeLater(() -> {
                    controller.updateDeepMMHeaders(instrument);
                    table.getTableHeader().repaint();
                });
            }

            public void onFailure() {
                // The headers keep what the call above this request gave them.
                Log.warn("No trading hours of " + instrument.getSymbol() + ": the ladder's sessions stay standard");
            }
        });

        // Space first centres the ladder, then selects the middle row. Home selects row 0 and End
        // row 40.
        bindKey(KeyEvent.VK_SPACE, new Tag("Center_Ladder").getText(), CENTER_ROW);
        bindKey(KeyEvent.VK_HOME, new Tag("Ladder_Top").getText(), 0);
        bindKey(KeyEvent.VK_END, new Tag("Ladder_Bottom").getText(), LEVELS - 1);
        ((pelbetec.ClickTraderHotkeyMgr) getHotkeyMgr()).bindClick(bidSizes.getColumnId(), pelbetec.CreateOrderAction.BUY);
        ((pelbetec.ClickTraderHotkeyMgr) getHotkeyMgr()).bindClick(askSizes.getColumnId(), pelbetec.CreateOrderAction.SELL);

        JCheckBox cumulative = new JCheckBox(DefaultLocationTag.CUMULATIVE_SIZES.getText(), config.getSizeMode() == ClickTraderConfig.SIZE_CUMULATIVE);
        cumulative.addActionListener(e -> {
            config.setSizeMode(cumulative.isSelected() ? ClickTraderConfig.SIZE_CUMULATIVE : ClickTraderConfig.SIZE_AT_LEVEL);
            controller.updateBidAskHeaders(config);
            table.getTableHeader().repaint();
            refresh();
        });
        JPanel tools = new JPanel(new FlowLayout(FlowLayout.LEFT));
        tools.add(new JLabel(new Tag("Quantity").getText()));
        tools.add(quantity);
        tools.add(cumulative);
        getContentPane().add(tools, BorderLayout.NORTH);
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        setSize(520, 640);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                close();
            }
        });

        // The trader's callback is moved onto the event thread before refresh runs.
        trader = new BookTrader(ClientContext.getInstance(), instrument, () -> SwingUtilities.invokeLater(this::refresh));
        trader.start();
        // Asks for DEPTH_ROWS (10) levels a side; the columns show only what the book sends.
        instrument.getDepthFeed().subscribe(depthListener, DEPTH_ROWS);
        refresher.start();
        // With no rows yet, this first refresh builds the ladder if a valid price is known.
        refresh();
    }

    private void bindKey(int key, String name, int rowIndex) {
        // WHEN_IN_FOCUSED_WINDOW makes the keys work whenever the window has focus, not only when
        // the table does.
        table.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key, 0), name);
        table.getActionMap().put(name, new ClickTraderKeyAction(this, name, rowIndex));
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public ClickTraderView getView() {
        return view;
    }

    public ClickTraderTable getTable() {
        return table;
    }

    /**
     * A key bound on the ladder: the level at the row index is selected and scrolled to; with the
     * centre row, the ladder is first centred on the contract's price.
     */
    static void handleKeyAction(ClickTraderWindow owner, int rowIndex, boolean select) {
        if (rowIndex == CENTER_ROW) {
            // Centring comes before selecting, so the selected row is the new middle level.
            owner.center(owner.currentPrice());
        }
        // The bound keeps a key from selecting a row of a ladder not yet built; the ladder stays
        // empty while no valid price is known.
        if (select && rowIndex < owner.table.getRowCount()) {
            owner.table.changeSelection(rowIndex, 0, false, false);
            owner.table.scrollRectToVisible(owner.table.getCellRect(rowIndex, 0, true));
        }
    }

    /** the price the ladder centres on: the last trade's, else the middle of the bid and ask, else the bid */
    private double currentPrice() {
        MarketData data = instrument.getMarketData();
        double last = data.getLastPrice();
        if (MarketRecord.isValid(last)) {
            return last;
        }
        double bid = data.getBid();
        double ask = data.getAsk();
        // A bid of 200.40 and an ask of 200.44 give 200.42. If the bid is invalid too, it is
        // returned as is and center ignores it.
        return MarketRecord.isValid(bid) && MarketRecord.isValid(ask) ? (bid + ask) / 2 : bid;
    }

    private static long level(double price) {
        // Rounding absorbs the division's error: 200.42 / 0.01 comes out just under 20042, and
        // rounding puts it back on 20042.
        return Math.round(price / ClickTraderView.TICK);
    }

    /** Makes the ladder's levels again, the price's in the middle row. */
    private void center(double price) {
        if (!MarketRecord.isValid(price)) {
            return;
        }
        ClickTraderRowList rows = (ClickTraderRowList) view.getRows();
        rows.clear();
        long middle = level(price);
        for (int i = 0; i < LEVELS; i++) {
            // on the contract's price step, as its orders' prices stand (a cent multiplied out may be 200.42000000000002)
            double levelPrice = instrument.getPriceRules().roundToTick((middle + CENTER_ROW - i) * ClickTraderView.TICK);
            rows.addIndexed(new ClickTraderOrder(levelPrice, String.format("%.2f", levelPrice)));
        }
        rows.setZoneRow(CENTER_ROW);
        // Fired once, after the whole ladder is rebuilt.
        view.fireTableDataChanged();
    }

    /**
     * Marks the levels of the bid, ask, last, high and low and counts the user's working orders at
     * each; the size and market maker columns take the deep book's sides. A ladder the price has
     * left is centred on it again.
     */
    void refresh() {
        MarketData data = instrument.getMarketData();
        double price = currentPrice();
        ClickTraderRowList rows = (ClickTraderRowList) view.getRows();
        // The ladder is recentred when it is empty, or when the price's level is above the top row
        // or below the bottom row. An invalid price leaves a built ladder where it is.
        if (rows.isEmpty() || MarketRecord.isValid(price)
                && (level(price) > level(((ClickTraderOrder) rows.get(0)).getPrice()) || level(price) < level(((ClickTraderOrder) rows.get(rows.size() - 1)).getPrice()))) {
            center(price);
        }
        // counts holds buys in slot 0 and sells in slot 1 for each level. latest holds the last
        // working order found at a level, of either side.
        Map<Long, int[]> counts = new HashMap<Long, int[]>();
        Map<Long, Cell> latest = new HashMap<Long, Cell>();
        for (Cell cell : ClientContext.getInstance().getOrderManager().getCells()) {
            // Orders are matched to the window by contract id. Prices are matched by level, so a
            // price off the tick still counts at its nearest level.
            if (cell.isWorking() && cell.getInstrument() != null && cell.getInstrument().getConid() == instrument.getConid()) {
                counts.computeIfAbsent(level(cell.getLimitPrice()), k -> new int[2])[cell.isSell() ? 1 : 0]++;
                latest.put(level(cell.getLimitPrice()), cell);
            }
        }
        for (Object row : rows) {
            ClickTraderOrder order = (ClickTraderOrder) row;
            long at = level(order.getPrice());
            // Each mark holds only while the feed's value is valid and falls on this row's level.
            order.setBid(isAt(at, data.getBid()));
            order.setAsk(isAt(at, data.getAsk()));
            order.setLast(isAt(at, data.getLastPrice()));
            order.setHigh(isAt(at, data.get(SnapshotMarketData.HIGH)));
            order.setLow(isAt(at, data.get(SnapshotMarketData.LOW)));
            int[] count = counts.get(at);
            order.setOrderCounts(count == null ? 0 : count[0], count == null ? 0 : count[1]);
            // A level with no working order gets null, so an order shown earlier there is dropped.
            order.setOrder(latest.get(at), false);
        }
        // One read of the volatile book, so both sides come from the same book.
        DepthBook current = book;
        // No book gives empty sides, which clears the columns' levels.
        DepthLevel[] bids = current == null ? new DepthLevel[0] : current.getBidSide().getLevels();
        DepthLevel[] asks = current == null ? new DepthLevel[0] : current.getAskSide().getLevels();
        bidSizes.setLevels(bids);
        bidMakers.setLevels(bids);
        askSizes.setLevels(asks);
        askMakers.setLevels(asks);
        table.repaint();
    }

    private static boolean isAt(long at, double price) {
        return MarketRecord.isValid(price) && level(price) == at;
    }

    /**
     * A click on a size column's level: a left click places a limit order of the window's quantity
     * on the column's side at the level's price; a right click cancels the working orders of that
     * side at the level, where the column controller says there are some. True when it was used.
     */
    boolean trade(ClickTraderBaseColumn column, ClickTraderOrder order, MouseEvent e) {
        Side side = column.getColumnType().getSide();
        if (side == null || instrument.getContract() == null) {
            return false;
        }
        if (SwingUtilities.isRightMouseButton(e)) {
            // The cancel runs only where the controller allows a trade. It counts as used even if
            // no order matched.
            if (!controller.canTrade(controller.getColumnList().indexOf(column), order)) {
                return false;
            }
            for (Cell cell : ClientContext.getInstance().getOrderManager().getCells()) {
                if (cell.isWorking() && cell.getInstrument() != null && cell.getInstrument().getConid() == instrument.getConid()
                        && cell.isSell() == (side == Side.SELL) && level(cell.getLimitPrice()) == level(order.getPrice())) {
                    ClientContext.getInstance().getOrderManager().cancel(cell);
                }
            }
            return true;
        }
        // Right clicks are handled above at any click count. Here only a single left click places
        // an order; double clicks are ignored.
        if (e.getClickCount() != 1 || !SwingUtilities.isLeftMouseButton(e)) {
            return false;
        }
        // The FIX side codes: '1' buys and '2' sells.
        return placeOrder(side == Side.SELL ? '2' : '1', order.getPrice());
    }

    /** Places a limit order of the window's quantity, of the side ('1' buy, '2' sell), at the price. */
    @Override
    public boolean placeOrder(char side, double price) {
        if (instrument.getContract() == null) {
            return false;
        }
        Cell cell = new Cell(instrument.getContract());
        cell.setSell(side == '2');
        cell.setQuantity(((Number) quantity.getValue()).doubleValue());
        cell.setLimitPrice(price);
        ClientContext.getInstance().getOrderManager().placeOrder(cell, OrderSource.USER);
        // Refreshes at once rather than waiting for the timer.
        refresh();
        return true;
    }

    /** A stock may be sold short from the ladder. */
    @Override
    public boolean isAltSellAvailable() {
        // Short selling is offered only for the security type "STK".
        return "STK".equals(instrument.getSecType());
    }

    private void close() {
        // Everything started in the constructor is stopped. The instrument's entry is freed so the
        // next show opens a new window.
        refresher.stop();
        trader.stop();
        instrument.getDepthFeed().unsubscribe(depthListener);
        OPEN.remove(instrument);
    }
}
