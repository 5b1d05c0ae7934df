package jalrotor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.WindowConstants;

import jalrotor.portfolio.PortfolioRow;
import jalrotor.portfolio.FilterPanel;
import jalrotor.portfolio.PortfolioTable;

import java.util.Iterator;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Row;
import jclient.TablePage;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.WindowConfiguration;

import feature.calendars.CalendarModule;
import feature.calendars.content.CalendarType;
import feature.calendars.ui.CalendarRow;

import veldaren.WindowComponent;

import jutils.Log;

import trader.common.ListenerUtils;
import trader.common.tag.Tag;
import trader.order.OrderSource;

/**
 * The account window: the account panel (balances, margin, trading, portfolios) of its account.
 * Its menu actions and window listeners call back into it: closing hides the window (the module
 * keeps it to show again), the close-positions actions close the selected account's positions as
 * the main window does, and the configure actions open the global configuration on the page of the
 * account window's section. The window is titled after its account and keeps its bounds and
 * content in the saved settings of "Account Window".
 */
class PositionController extends JFrame implements AccountSource, IContentProvider {

    /**
     * This name is both the key of the saved settings and the title prefix, e.g. "Account Window -
     * " followed by the account id.
     */
    static final String WINDOW_NAME = "Account Window";

    private AccountWindowModule module;
    private AccountReference account;
    private boolean initialized;
    private Rectangle layoutState;
    /** The street calendars the calendar actions open */
    private final CalendarModule calendars = new CalendarModule();
    /** The balance, margin and trading sections and the portfolios of the account */
    private final AccountPanel accountPanel;
    /**
     * Items 0 and 1 must stay the two close-positions actions, because openAccountMenu enables
     * them by index.
     */
    private final JMenu accountMenu = new JMenu(new Tag("Account").text());

    /** Posted when a model of the account is created or deleted; the queue knows it by identity */
    private static final Object MODELS_CHANGED = new Object();
    /** The account events reach the window through its queue, on the event thread */
    private final EventQueueHandler handler = new EventQueueHandler(this, null);
    /**
     * The handler is declared above the queue because the queue is built from it.
     */
    private final jutils.thread.EventQueue queue = new jutils.thread.EventQueue(handler);
    private final AccountEventListener listener = new AccountEventListener(this, null);
    /** The account the last update named; it is lit while the update's values come delayed */
    private final StatusIndicator statusIndicator = new StatusIndicator();
    private final javax.swing.JButton refreshButton = new javax.swing.JButton(new Tag("Refresh").text());
    private final javax.swing.JButton closeButton = new javax.swing.JButton(new Tag("Close_Positions").text());
    private jalrotor.summary.SummaryPanel summaryPanel;
    private AccountUpdate accountUpdate;
    /** Set when the account spec of the last update asks for a full reload */
    private boolean reloadNeeded;

    PositionController() {
        // Closing goes through onClose, so the window is hidden, not disposed.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowCloseListener(this));
        addWindowListener(new WindowOpenedListener(this));
        // This is set before the panel and menus are built, so instance() already returns this
        // window during the rest of construction.
        current = this;
        // The panel must exist before the menu bar, because createMenuBar and selectionAction read
        // its actions and tables.
        accountPanel = new AccountPanel(this, this);
        accountPanel.attachToFrame(this);
        setJMenuBar(createMenuBar());
        getContentPane().add(accountPanel);
        // one filter for both position tables: the short positions' follows the long positions'
        accountPanel.getIbPortfolio().getLongPortfolio().getTableModel()
                .shareFilter(accountPanel.getIbPortfolio().getShortPortfolio().getTableModel());
        getContentPane().add(new FilterPanel(accountPanel.getIbPortfolio().getLongPortfolio().getView()),
                java.awt.BorderLayout.NORTH);
        getContentPane().add(createStatusBar(), java.awt.BorderLayout.SOUTH);
        ClientContext context = ClientContext.getInstance();
        // The listeners are added last, once the panel they update exists. dispose removes exactly
        // these three.
        context.getAccountService().addListener(listener);
        context.getAccountManager().getAccountCache().addListener(listener);
        context.getToggles().addModelListener(listener);
    }

    /** A disposed window hears no more account events. */
    @Override
    public void dispose() {
        ClientContext context = ClientContext.getInstance();
        context.getAccountService().removeListener(listener);
        context.getAccountManager().getAccountCache().removeListener(listener);
        context.getToggles().removeModelListener(listener);
        // Only this window's own entry is cleared, so a newer window stays current.
        if (current == this) {
            current = null;
        }
        super.dispose();
    }

    /** The account of the last update, with the refresh and close-positions buttons */
    private javax.swing.JPanel createStatusBar() {
        // Both buttons start disabled. Other classes reach them only through getRefreshButton and
        // getCloseButton.
        refreshButton.setEnabled(false);
        closeButton.setEnabled(false);
        refreshButton.addActionListener(e -> refreshData());
        // a click on the account's name shows the account's fields
        statusIndicator.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                new AccountFieldsDialogHelper(PositionController.this, PositionController.this, false).open();
            }
        });
        closeButton.addActionListener(e -> onClosePositions());
        javax.swing.JPanel bar = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        bar.add(statusIndicator);
        bar.add(refreshButton);
        bar.add(closeButton);
        return bar;
    }

    /** Shows the account name; bold and red while the account's values come delayed */
    static final class StatusIndicator extends javax.swing.JLabel {
        private boolean active;

        void setActive(boolean active) {
            this.active = active;
            // A null foreground makes the label take its parent's color again.
            setForeground(active ? java.awt.Color.RED : null);
            // The int overload of deriveFont changes only the style. A float argument would change
            // the size instead.
            setFont(getFont().deriveFont(active ? Font.BOLD : Font.PLAIN));
        }

        boolean isActive() {
            return active;
        }

        void setValue(String value) {
            setText(value);
        }
    }

    static ClientContext getSession() {
        return ClientContext.getInstance();
    }

    /** The account window made last and not yet disposed */
    private static PositionController current;

    static PositionController instance() {
        return current;
    }

    /** The session the window shows */
    ClientContext getContext() {
        return getSession();
    }

    /** The window alone takes the classic look and feel; the other windows keep theirs. */
    static void applyClassicUi(PositionController controller) {
        // The classic look is set only around updateComponentTreeUI and then restored, so
        // components created later take the restored look.
        javax.swing.LookAndFeel current = javax.swing.UIManager.getLookAndFeel();
        try {
            javax.swing.UIManager.setLookAndFeel(new javax.swing.plaf.metal.MetalLookAndFeel());
            javax.swing.SwingUtilities.updateComponentTreeUI(controller);
            javax.swing.UIManager.setLookAndFeel(current);
        } catch (javax.swing.UnsupportedLookAndFeelException e) {
            Log.error("can't apply the classic look to the account window", e);
        }
    }

    /** The FX portfolio takes the columns of the standard portfolio, as before the new FX portfolio. */
    static void applyClassicFxPortfolio(PositionController controller) {
        jalrotor.portfolio.PortfolioLayout layout = getSession().getSettings().getUISettings().getFxPortfolioLayout();
        // Only an FX layout is switched and applied, but the window is rebuilt either way.
        if (layout != null && layout.isFx()) {
            layout.setFx(false);
            layout.apply();
        }
        controller.rebuild();
    }

    static Object getModelsChangedEvent() {
        return MODELS_CHANGED;
    }

    static jutils.thread.EventQueue getQueue(PositionController controller) {
        return controller.queue;
    }

    static AccountListener getListener(PositionController controller) {
        return controller.listener;
    }

    static StatusIndicator getStatusIndicator(PositionController controller) {
        return controller.statusIndicator;
    }

    static javax.swing.JButton getRefreshButton(PositionController controller) {
        return controller.refreshButton;
    }

    static javax.swing.JButton getCloseButton(PositionController controller) {
        return controller.closeButton;
    }

    /** The summary the window hands the accounts' values and market values to; none until one is set */
    static jalrotor.summary.SummaryPanel getSummaryPanel(PositionController controller) {
        return controller.summaryPanel;
    }

    void setSummaryPanel(jalrotor.summary.SummaryPanel summaryPanel) {
        this.summaryPanel = summaryPanel;
    }

    /**
     * This sets only the reload flag, which refreshData reads and clears.
     */
    static void setAccountSpec(PositionController controller, boolean reloadNeeded) {
        controller.reloadNeeded = reloadNeeded;
    }

    /** The window now shows the update's account: its title names it too */
    static void setAccountUpdate(PositionController controller, AccountUpdate update) {
        controller.accountUpdate = update;
        // The account reference is replaced as well, so getAccounts and the title follow the
        // update's account.
        controller.account = new AccountReference(update.getSpec());
        controller.setTitle(WINDOW_NAME + " - " + update.getSpec().getId());
    }

    AccountUpdate getAccountUpdate() {
        return accountUpdate;
    }

    /** The time of the last account value, shown as the status' tip */
    static void setTimeStamp(PositionController controller, String timeStamp) {
        controller.statusIndicator.setToolTipText(timeStamp);
    }

    /** The window of a module, which keeps the module's saved window state up to date. */
    PositionController(AccountWindowModule module) {
        // this() registers the listeners and sets current. The module is set only afterwards, so
        // getModule returns null until then.
        this();
        this.module = module;
        addWindowListener(new WindowStateRefresher(this));
    }

    /** The Account menu closes positions and the window; the Configure menu opens the sections' pages. */
    private JMenuBar createMenuBar() {
        JMenu account = accountMenu;
        account.add(new ClosePositionsAction(this, "Close_Positions"));
        account.add(new ClosePortionPositionsAction(this, "Close_Portion_Positions"));
        account.addSeparator();
        account.add(accountPanel.getCloseCurrencyAction());
        account.add(accountPanel.getCloseAllAction());
        account.add(new OwnerDelegateAction(this, "Refresh"));
        account.addMenuListener(new OpenMenuListener(this));
        account.addMenuListener(new CurrencyMenuListener(this));
        account.addSeparator();
        account.add(new CloseAction(this, "Close"));
        JMenu configure = new JMenu(new Tag("Configure").text());
        configure.add(new ConfigPortfolioAction(this, "Portfolio"));
        configure.add(new ConfigFxPortfolioAction(this, "FX_Portfolio"));
        configure.add(new ConfigMarketValueAction(this, "Market_Value"));
        configure.add(new ConfigMMBalanceAction(this, "MM_Balance"));
        configure.add(new ConfigSummaryAction(this, "Summary"));
        JMenu portfolio = new JMenu(new Tag("Portfolio").text());
        portfolio.add(selectionAction(new CreateTickerAction(this, "Create_Ticker")));
        portfolio.add(selectionAction(new TransferAction(this, "Transfer")));
        portfolio.add(selectionAction(new CompanyCalendarAction(this, "Company_Calendar")));
        portfolio.add(new PortfolioCalendarAction(this, "Portfolio_Calendar"));
        portfolio.add(selectionAction(new SetLiqLastAction(this, "Set_Liquidate_Last")));
        portfolio.add(selectionAction(new UnsetLiqLastAction(this, "Unset_Liquidate_Last")));
        portfolio.addSeparator();
        portfolio.add(new SortBySecTypeAction(this, "Sort_By_Sec_Type"));
        portfolio.add(new SortByPageOrderAction(this, "Sort_By_Page_Order"));
        JMenuBar bar = new JMenuBar();
        bar.add(account);
        bar.add(portfolio);
        bar.add(configure);
        return bar;
    }

    /** An action on the selected position of the portfolio, enabled while one is selected */
    private javax.swing.Action selectionAction(javax.swing.Action action) {
        // One action object is shared by the menu and both tables' action bars, so a selection in
        // either table drives it.
        accountPanel.getIbPortfolio().getShortPortfolio().getTable().getActionBar().add(action);
        accountPanel.getIbPortfolio().getLongPortfolio().getTable().getActionBar().add(action);
        return action;
    }

    /** The Account menu's Refresh: the window's data, then its in-transit tab, once the panel is there */
    static void performOwnerAction(PositionController controller) {
        // The task runs at once on the calling thread.
        new RetryRefreshTask(controller).run();
    }

    /** Each refresh attempt first loads the sections' data anew. */
    static void beforeRefresh(PositionController controller) {
        controller.reloadData();
    }

    static AccountPanel getAccountPanel(PositionController controller) {
        return controller.accountPanel;
    }

    /** The close-positions items are enabled while the account holds positions. */
    static void openAccountMenu(PositionController controller) {
        // Whether positions are held is asked of the session's account manager, not of this
        // window's account.
        boolean positions = ClientContext.getInstance().getAccountManager().hasPositions();
        controller.accountMenu.getItem(0).setEnabled(positions);
        controller.accountMenu.getItem(1).setEnabled(positions);
    }

    /** The account the window shows: its reference's, else the session's */
    public String getAccounts() {
        // A missing reference, or a reference without an account, falls back to the session's
        // account spec.
        return account != null && account.getAccount() != null ? account.getAccount().getName()
                : ClientContext.getInstance().getAccountSpec().getName();
    }

    /** The window's saved content, kept in its window settings */
    public AbstractContent getContent() {
        WindowConfiguration state = getWindowState();
        // The first call creates the content, so content 0 exists from then on.
        if (state.getContentCount() == 0) {
            state.addContent(new AccountWindowContent());
        }
        return state.getContent(0);
    }

    static AccountWindowModule getModule(PositionController controller) {
        return controller.module;
    }

    void setAccount(AccountReference account) {
        this.account = account;
        if (account != null && account.getAccount() != null) {
            accountPanel.applyAccountSpec(account.getAccount());
        }
        accountPanel.reloadAll();
    }

    /** Titles the window after its account and places it where the saved settings put it. */
    void initialize() {
        String id = account == null || account.getAccount() == null ? null : account.getAccount().getId();
        // Without an account the title is the bare window name.
        setTitle(id == null ? WINDOW_NAME : WINDOW_NAME + " - " + id);
        prepareShow();
        initialized = true;
    }

    boolean isInitialized() {
        return initialized;
    }

    void display() {
        setVisible(true);
        toFront();
    }

    /** Restores the bounds kept by the last rebuild, else those of the saved settings. */
    void prepareShow() {
        WindowConfiguration state = getWindowState();
        // Bounds are chosen in this order: the last layout state, then saved settings with
        // positive width and height, else the packed size.
        if (layoutState != null) {
            setBounds(layoutState);
        } else if (state.getWidth() > 0 && state.getHeight() > 0) {
            setBounds(WindowConfiguration.fitBounds(state.getX(), state.getY(), state.getWidth(), state.getHeight()));
        } else {
            pack();
        }
    }

    /** Keeps the window's bounds in its saved settings and as its layout state. */
    void saveLayout() {
        WindowConfiguration state = getWindowState();
        // From here on prepareShow prefers these bounds to the settings, until clearLayoutState is
        // called.
        layoutState = getBounds();
        state.setX(layoutState.x);
        state.setY(layoutState.y);
        state.setWidth(layoutState.width);
        state.setHeight(layoutState.height);
    }

    WindowConfiguration getWindowState() {
        return ClientContext.getInstance().getWindowsSettings().getWindow(WINDOW_NAME);
    }

    Rectangle getLayoutState() {
        // Reading the layout state also writes the current bounds into the saved settings.
        saveLayout();
        return layoutState;
    }

    void clearLayoutState() {
        layoutState = null;
    }

    /** Lays the window out again from its account and saved settings. */
    void rebuild() {
        // initialize runs prepareShow again, so a rebuild can move or resize the window to the
        // stored bounds.
        initialize();
        getContentPane().revalidate();
        repaint();
    }

    void reloadData() {
        // The window is laid out again before every section reloads.
        rebuild();
        accountPanel.reloadAll();
    }

    /** Reloads every section when the last account update asked for it, else refreshes them. */
    void refreshData() {
        if (reloadNeeded) {
            // The flag is cleared first, so one request causes exactly one full reload.
            reloadNeeded = false;
            accountPanel.reloadAll();
        } else {
            accountPanel.reloadData();
        }
    }

    /** The first component of the window with this id and type, or null when it has none. */
    WindowComponent findComponent(String uid, int type) {
        return findComponent(getContentPane(), uid, type);
    }

    private static WindowComponent findComponent(Component component, String uid, int type) {
        // uid must be non-null. The search is depth-first, checks a component before its children,
        // and follows child order.
        if (component instanceof WindowComponent) {
            WindowComponent found = (WindowComponent) component;
            if (uid.equals(found.getComponentId()) && type == found.getComponentType()) {
                return found;
            }
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                WindowComponent found = findComponent(child, uid, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void onClose() {
        // The window is hidden, not disposed, so its listeners stay registered and it can be shown
        // again.
        setVisible(false);
    }

    /** Sets the font on every component of the window, then lays it out again. */
    void applyFont(Font font) {
        // The window's components are set first, then the account panel's own font handling runs,
        // then layout.
        applyFont(font, getContentPane());
        accountPanel.applyFont(font);
        getContentPane().revalidate();
        repaint();
    }

    private static void applyFont(Font font, Component component) {
        Log.applyFont(font, component);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                applyFont(font, child);
            }
        }
    }

    void onClosePositions() {
        // The account comes from the session's selection, not from this window's account
        // reference.
        ClientContext2.closeAccountPositions(this, ClientContext.getInstance().getSelectedAccount(),
                OrderSource.USER);
    }

    void onClosePortionPositions() {
        ClientContext2.closePercentPositions(this, OrderSource.USER);
    }

    void onConfigPortfolio() {
        openConfiguration("Portfolio");
    }

    void onConfigFXPortfolio() {
        openConfiguration("FX Portfolio");
    }

    void onConfigMarketValue() {
        openConfiguration("Market Value");
    }

    void onConfigMMBalance() {
        openConfiguration("Margin Balance");
    }

    void onConfigSummary() {
        openConfiguration("Summary");
    }

    private static void openConfiguration(String page) {
        ClientContext context = ClientContext.getInstance();
        // The dialog is reset before every open.
        context.getConfigDialog().reset();
        context.getConfigDialog().open(page, context.getWorkspace());
    }

    /** The portfolio table of the selected tab; the long positions' table while a row of it is selected */
    PortfolioTable getPortfolioTable() {
        PortfolioTable longTable = accountPanel.getIbPortfolio().getLongPortfolio().getTable();
        // A selected long row wins over the selected tab, even while another tab is shown.
        return longTable.getSelectedPortfolioRow() != null ? longTable : accountPanel.getSelectedTable();
    }

    /** Adds the selected position's contract to the end of the main window's current page. */
    void onCreateTicker() {
        PortfolioRow row = getPortfolioTable().getSelectedPortfolioRow();
        ClientContext2 mainWindow = ClientContext.getMainFrame();
        // Nothing is added without a selected position that has a contract, or without a main
        // window with a current page.
        if (row == null || row.getContract() == null || mainWindow == null || mainWindow.getCurrentPage() == null) {
            return;
        }
        TablePage page = mainWindow.getCurrentPage();
        // The table event reports the index that insertRow returns, not -1.
        int index = page.insertRow(-1, new Row(row.getContract()));
        page.fireTableRowsInserted(index, index);
    }

    /** Transfers the selected position out as its table's transfer handler does on a drag: to the clipboard. */
    void onTransfer() {
        PortfolioTable table = getPortfolioTable();
        table.getTransferHandler().exportToClipboard(table, table.getToolkit().getSystemClipboard(),
                javax.swing.TransferHandler.COPY);
    }

    void onSetLiqLast() {
        setLiquidateLast(true);
    }

    void onUnsetLiqLast() {
        setLiquidateLast(false);
    }

    /** Marks the selected positions to be liquidated last, or not. */
    private void setLiquidateLast(boolean last) {
        for (Iterator iter = getPortfolioTable().getSelectedPortfolioRows().iterator(); iter.hasNext(); ) {
            PortfolioRow row = (PortfolioRow) iter.next();
            // Summary rows are skipped. The table is told once, after the loop, that its data
            // changed.
            if (!row.isSummary()) {
                row.setLiquidateLast(last);
            }
        }
        getPortfolioTable().getPortfolioTableModel().fireTableDataChanged();
    }

    void onSortBySecType() {
        getPortfolioTable().getPortfolioTableModel().sortBySecType();
    }

    void onSortByCurrentPageOrder() {
        getPortfolioTable().getPortfolioTableModel().sortByPageOrder();
    }

    /** Opens the earnings calendar for the company of the selected position. */
    void onShowCompanyCalendar() {
        PortfolioRow row = getPortfolioTable().getSelectedPortfolioRow();
        if (row == null || row.getContract() == null) {
            return;
        }
        calendars.showCalendar(CalendarType.EARNINGS,
                new Tag("Company_Calendar").text() + " - " + row.getContract().getSymbol());
    }

    /** Opens the earnings calendar for the account's positions: the events of the companies it holds. */
    void onShowPortfolioCalendar() {
        calendars.showCalendar(CalendarType.EARNINGS, new Tag("Portfolio_Calendar").text(),
                item -> !((CalendarRow) item).hasEvent() || holds(((CalendarRow) item).getSymbol()));
    }

    /** Whether an account the window shows has an open position in the symbol */
    private boolean holds(String symbol) {
        PortfolioPanel ib = accountPanel.getIbPortfolio();
        // The long positions are copied so the short ones can be appended without changing the
        // long table's model.
        java.util.List positions = new java.util.ArrayList(ib.getLongPortfolio().getTableModel().getPositions());
        positions.addAll(ib.getShortPortfolio().getTableModel().getPositions());
        for (Object position : positions) {
            PortfolioRow row = (PortfolioRow) position;
            // Rows with zero quantity or no contract never count.
            if (row.getQuantity() != 0 && row.getContract() != null && row.getContract().getSymbol().equals(symbol)
                    && getContext().showsAccount(row.getAccountId())) {
                return true;
            }
        }
        return false;
    }
}
