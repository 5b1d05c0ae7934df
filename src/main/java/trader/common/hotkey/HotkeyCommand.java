package trader.common.hotkey;

import pelbetec.HotkeyAction;

/**
 * The hotkey handling of a page or window; each kind of page runs the commands in its own way. A
 * page that does not run a command itself runs it with the handling of the main window's tab.
 */
public abstract class HotkeyCommand {
    /** for a page that handles no hotkeys: every command is ignored */
    public static final HotkeyCommand NONE = new HotkeyCommand() {
        public void execute(HotkeyAction action, Object param) {
        }

        public void onAddFundamentals() {
        }

        public void open(jclient.Cell cell) {
        }

        public void showGreekPortfolio(pelbetec.selection.OrderRecord[] selection) {
        }

        public void openBlotter(pelbetec.selection.OrderRecord[] selection) {
        }

        public void enterDmmGuideline(pelbetec.selection.OrderRecord[] selection) {
        }

        public void showOrderWizard(pelbetec.selection.OrderRecord[] selection, java.awt.Component parent) {
        }
    };

    /**
     * Runs the command against what the page has selected; param is the frame or value the
     * command came with.
     */
    public void execute(HotkeyAction action, Object param) {
        mainCommand().execute(action, param);
    }

    /** Adds fundamentals for what the page shows; the page decides how. */
    public void onAddFundamentals() {
        mainCommand().onAddFundamentals();
    }

    /** Opens the selected cell in the way the page does. */
    public void open(jclient.Cell cell) {
        mainCommand().open(cell);
    }

    /** Shows the Greek portfolio of the selected records. */
    public void showGreekPortfolio(pelbetec.selection.OrderRecord[] selection) throws pelbetec.InvalidSelectionException {
        mainCommand().showGreekPortfolio(selection);
    }

    /** Opens the blotter for the selected records. */
    public void openBlotter(pelbetec.selection.OrderRecord[] selection) throws pelbetec.InvalidSelectionException {
        mainCommand().openBlotter(selection);
    }

    /** Enters the DMM guideline for the selected records. */
    public void enterDmmGuideline(pelbetec.selection.OrderRecord[] selection) throws pelbetec.InvalidSelectionException {
        mainCommand().enterDmmGuideline(selection);
    }

    /** Shows the order wizard for the selected records, parented to the given component. */
    public void showOrderWizard(pelbetec.selection.OrderRecord[] selection, java.awt.Component parent)
            throws pelbetec.InvalidSelectionException {
        mainCommand().showOrderWizard(selection, parent);
    }

    /** The kind of page the command runs in; unknown unless the page names its kind. */
    public pelbetec.selection.Context getContext() {
        return pelbetec.selection.Context.UNKNOWN;
    }

    /** Checks the risk of the orders: the page runs the Check_Risk command with them. */
    public void checkRisk(java.util.List orders) {
        execute(new pelbetec.CheckRiskAction(), orders);
    }

    /** Moves the selected rows the offset of contracts on: the page runs the action with them. */
    public void nextContract(HotkeyAction action, pelbetec.selection.OrderRecord[] selection, int offset) {
        for (int i = 0; i < offset; i++) {
            execute(action, selection);
        }
    }

    /** Sends the working orders again with updated prices: the current page does it with the settings. */
    public void updatePrices(pelbetec.selection.OrderRecord[] selection, trader.order.PriceUpdateSettings settings) {
        jclient.TablePage page = jclient.ClientContext.getInstance().getRowFilter();
        if (page != null) {
            page.updatePrices(settings);
        }
    }

    /** Shows the message to the user over the main window. */
    public void showMessage(String message) {
        jclient.ClientContext.getInstance().getClientFrame().showInfo(message);
    }

    private static feature.calendars.CalendarModule calendars;

    /** Opens the earnings calendar of the account's portfolio, as the account window does. */
    public void onShowPortfolioCalendar() {
        if (calendars == null) {
            calendars = new feature.calendars.CalendarModule();
        }
        calendars.showCalendar(feature.calendars.content.CalendarType.EARNINGS,
                new trader.common.tag.Tag("Portfolio_Calendar").text());
    }

    /** Runs the command on the clicked order, as a mouse hotkey does. */
    public void handle(jclient.Cell cell) {
        open(cell);
    }

    /** Runs the command's click on each order of the selection from the provider, as handle does; mouse: clicked. */
    public void execute(pelbetec.selection.Selection selection, boolean mouse, pelbetec.selection.SelectionProvider provider) {
        for (pelbetec.selection.SelectionItem item : selection.getItems()) {
            if (item.getRecord() != null && item.getRecord().hasOrder()) {
                handle(item.getRecord().getOrder());
            }
        }
    }

    /** the handling of a page that leaves every command to the session's hotkeys: none of its own */
    public static final HotkeyCommand DEFAULT = new HotkeyCommand() {
    };

    /** The window fills in what it knows of the order, its account, before it is made. */
    protected trader.order.Order prepareOrder(trader.order.Order order) {
        return order;
    }

    /**
     * Makes the creator's order of the instrument, as the window prepares it, and places it as the
     * user's orders are placed; the order's state shows in the window's activity.
     */
    public jclient.Cell createOrder(jclient.OrderCreator creator, jclient.Instrument2 instrument, trader.order.OrderOrigin from) {
        trader.order.Order order = prepareOrder(new trader.order.Order(creator, instrument, from));
        jclient.Cell cell = new jclient.Cell(order.getInstrument().getContract());
        cell.setSell(order.getCreator().getSide() == '2');
        cell.setQuantity(order.getCreator().getQuantity());
        cell.setOrderTypeCode("MKT");
        cell.setAccount(order.getCreator().getAccountSpec());
        if (order.getAccount() != null) {
            cell.setAccount(order.getAccount());
        }
        jclient.ClientContext.getInstance().getOrderRegistry().placeOrder(cell, order.getCreator().getSource());
        return cell;
    }

    /**
     * Checks the margin of the order: it is sent as a what-if order, which places nothing; the server's answer,
     * the margin and equity it would change, shows in a preview window. Without an order the user is asked for one.
     */
    public void checkMargin(jclient.Cell order) {
        if (order == null) {
            showMessage(ji18n.Language.get("Please_select_an_order"));
            return;
        }
        jclient.ClientContext.OrderMonitor orders = jclient.ClientContext.getInstance().getOrderManager();
        boolean sent = orders.submitWhatIf(order, orders.createComboCell(order), new trader.order.WhatIfListener() {
            public boolean isPreviewRequired() {
                return true;
            }

            public void onReady(jclient.Cell cell, jfix.WhatIfReport report) {
                jutils.Log.info("Margin checked for " + cell);
            }

            public void onError(jclient.Cell cell, jfix.WhatIfReport report, String errorMessage) {
                showMessage(errorMessage);
            }
        });
        if (!sent) {
            jutils.Log.warn("Check margin: the what-if order could not be sent for " + order);
        }
    }

    /** the kind of orders the command's order hotkeys make */
    private final trader.order.OrderHotkeys orderHotkeys;

    public HotkeyCommand() {
        this(trader.order.OrderHotkeys.DEFAULT);
    }

    public HotkeyCommand(trader.order.OrderHotkeys orderHotkeys) {
        this.orderHotkeys = orderHotkeys;
    }

    /** the handling of the main window's tab; none when that is this one */
    private HotkeyCommand mainCommand() {
        HotkeyCommand main = jclient.ClientContext.getInstance().getHotkeys().getCommand();
        return main == this ? NONE : main;
    }

    /** The kind of page whose selection the command acts on: its own kind unless it says otherwise. */
    public pelbetec.selection.Context getSelectionContext() {
        return getContext();
    }

    public javax.swing.JFrame getFrame() {
        return jclient.ClientContext.getMainFrame();
    }

    /** Brings the command's view to the front. */
    public void focusView() {
        getFrame().toFront();
    }

    public pelbetec.HotkeyMgr getHotkeyMgr() {
        return jclient.ClientContext.getInstance().getHotkeyManager();
    }

    /** the columns the command acts on: none of its own */
    public jcolumn.Columns getColumns() {
        return new jcolumn.Columns();
    }

    /** The selection hotkeys act on a selection of at least one record. */
    public boolean isSelectionEnabled(pelbetec.selection.OrderRecord[] selection) {
        return selection != null && selection.length > 0;
    }

    public boolean isAlternateSelectionEnabled(pelbetec.selection.OrderRecord[] selection) {
        return isSelectionEnabled(selection);
    }

    /** the page of rows the command acts on: the main window's current page */
    public jclient.TablePage getRowFilter() {
        return jclient.ClientContext.getInstance().getRowFilter();
    }

    /** Makes an order of the action's side for each selected record's instrument. */
    public void createOrder(pelbetec.CreateOrderAction action, pelbetec.selection.OrderRecord[] selection)
            throws pelbetec.HotkeyException {
        if (selection.length == 0) {
            throw new pelbetec.HotkeyException(ji18n.Language.get("Please_select_a_contract"));
        }
        for (int i = 0; i < selection.length; i++) {
            if (selection[i].hasInstrument()) {
                jclient.OrderCreator creator = new jclient.OrderCreator(orderHotkeys);
                creator.setSide(action.getOrderSpec().getSide());
                createOrder(creator, selection[i].getInstrument(), trader.order.OrderOrigin.DEFAULT);
            }
        }
    }

    /** Makes a limit order of the action's side at the price of the book entry. */
    public void createOrder(pelbetec.CreateOrderAction action, lannovio.BookEntry entry)
            throws pelbetec.HotkeyException {
        if (!entry.hasInstrument()) {
            throw new pelbetec.HotkeyException(ji18n.Language.get("Please_select_a_contract"));
        }
        jclient.OrderCreator creator = new jclient.OrderCreator(orderHotkeys);
        jclient.Cell cell = new jclient.Cell(entry.getInstrument().getContract());
        cell.setSell(action.getOrderSpec().getSide() == '2');
        cell.setQuantity(creator.getQuantity());
        cell.setOrderTypeCode("LMT");
        cell.setLimitPrice(entry.getPrice());
        jclient.ClientContext.getInstance().getOrderRegistry().placeOrder(cell, creator.getSource());
    }
}
