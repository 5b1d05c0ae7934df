/*
 * Hosts the yield optimizer tab, stacking a fed-rates row, company and read-only contract tables,
 * a scanner section and an activity view, each in a TagPanel bound to the tab. Construction checks
 * account net liquidation, directly for one account or through an account-summary subscription for
 * several, and schedules a ScannerRevealTask once a value passes the threshold. showRowDetails
 * opens contract details after a ResizeThread step tracked by dialogState. Orders go through an
 * OrderCreator fixed to this account, and destroyAll saves the fed-rates choice and tears
 * everything down.
 */
package feature.yieldoptimizer;

import feature.selector.SelectorTypes;
import feature.ui.TagPanel;
import feature.yieldoptimizer.details.DetailsPanel;
import feature.yieldoptimizer.tables.ContractRow;
import feature.yieldoptimizer.tables.MaximizerSBLTable;

import jalrotor.AccountListener;
import jalrotor.AccountValue;
import jalrotor.defaults.AccountSpec;
import jalrotor.summary.AccountSummary;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.ClientContext;
import jclient.OrderCreator;
import jclient.Instrument2;

import talrenex.ExecutionModel;

import pelbetec.selection.Context;
import pelbetec.selection.TableSelectionController;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import belvalio.IContentProvider;

import jutils.Log;
import jutils.NumberParser;

import trader.action.ActionException;
import trader.action.ActionHandler;
import trader.action.ActionState;
import trader.action.ActionTarget;
import trader.common.activity.ActivityManager;
import trader.common.activity.ActivityView;
import trader.common.hotkey.HotkeyCommand;
import trader.common.order.OrderModel;
import trader.common.tag.DefaultLocationTag;
import trader.order.OrderOrigin;
import trader.tab.Tab;
import trader.tab.TabHost;

public class OptimizerPanel extends JPanel implements TabHost, ActionTarget, SelectionSource {

    /**
     * Net liquidation strictly above this amount schedules the ScannerRevealTask; exactly 100000
     * does not.
     */
    private static final double THRESHOLD = 100000;
    private static final String NET_LIQUIDATION = "NetLiquidation";
    /**
     * Tags requested from the account summary: only NetLiquidation, added by the static block.
     */
    private final static ArrayList TAGS = new ArrayList();

    /**
     * Values of dialogState: IDLE before any details resize, ACTIVE after an expanding resize
     * started, DONE after a collapsing one; revalidateLayout returns it to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_DONE = 2;

    private final FedRatesSelectorPanel fedRatesPanel;
    private final ReadOnlyOptimizerPanel readOnlyPanel;
    private final CompanyOptimizerPanel companyPanel;
    private final ScannerOptimizerPanel scannerPanel;
    private final JPanel containerPanel;
    private final ActivityView activityView;
    private final DetailsPanel detailsPanel;

    private TagPanel fedRow;
    private TagPanel readOnlyRow;
    private TagPanel companyRow;
    private TagPanel scannerRow;
    private TagPanel containerRow;
    private TagPanel activityRow;

    private final AccountSummary summary = new AccountSummary();
    private final OrderCreator orderCreator;
    private final OptimizerTab context;
    private final YieldOptimizerEngine optionsListener;
    private final OptimizerConfig config;
    private final OrderModel orderModel;
    private final ExecutionModel execModel;
    private final ActivityManager activityManager;
    private ResizeThread dialog;
    private TableSelectionController selectionHandler;

    /**
     * Set from outside through setPendingRefresh; revalidateLayout acts only while it is true, and
     * clears it.
     */
    private boolean pendingRefresh;
    private int dialogState = STATE_IDLE;
    /**
     * True only while this instance holds the summary subscription and account listener;
     * resetSubscriptions clears it.
     */
    private boolean subscribed;
    /**
     * These statics are shared by every OptimizerPanel. Once tagsLoaded is set, no instance
     * handles account summaries again; once accountsLoaded is set, no later instance subscribes
     * for multiple accounts. pendingAccounts is one list for all of them.
     */
    private static boolean tagsLoaded = false;
    private static boolean accountsLoaded = false;
    private static ArrayList pendingAccounts;

    static {
        TAGS.add(NET_LIQUIDATION);
    }
    /**
     * Field initializers run before the constructor body, so this listener and summary already
     * exist when loadAccounts uses them.
     */
    private AccountListener accountListener = new AccountSummaryListener(this);



    public OptimizerPanel(final OptimizerTab context) {
        super();
        this.context = context;
        // Runs before the other final fields are built; it needs only the client, the summary and
        // the listener.
        loadAccounts();
        getClient().getSelectors().enable(SelectorTypes.YIELD_OPTIMIZER);
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        config = context.getConfig();
        // The order and execution models cover only the tab's account, which getAccountNumber
        // reads from the context assigned above.
        orderModel = new OrderModel(new long[] {getAccountNumber() });
        execModel = new ExecutionModel(new long[] {getAccountNumber() });
        activityManager = new ActivityManager(new YieldOptimizerContext(this));
        // Each sub-panel receives this half-built panel; FedRatesSelectorPanel calls getContext()
        // in its constructor, so context must be set first.
        fedRatesPanel = new FedRatesSelectorPanel(this);
        readOnlyPanel = new ReadOnlyOptimizerPanel(this);
        companyPanel = new CompanyOptimizerPanel(this);
        scannerPanel = new ScannerOptimizerPanel(this);
        containerPanel = new JPanel();
        activityView = activityManager.createView(context, context.getConfig().getActivitySettings());
        detailsPanel = new DetailsPanel();

        fedRow = new TagPanel(DefaultLocationTag.FED_RATES, fedRatesPanel);
        readOnlyRow = new OptimizerHeaderPanel(DefaultLocationTag.READ_ONLY_TITLE.getLabel(),
                                               DefaultLocationTag.READ_ONLY_TITLE.getLabel(),
                                               DefaultLocationTag.READ_ONLY_ICON.getKey(),
                                               readOnlyPanel);
        companyRow = new OptimizerHeaderPanel(DefaultLocationTag.COMPANY_TITLE.getLabel(),
                                                DefaultLocationTag.COMPANY_TITLE.getLabel(),
                                                DefaultLocationTag.COMPANY_ICON.getKey(),
                                                companyPanel);
        scannerRow = new OptimizerHeaderPanel(DefaultLocationTag.SCANNER_TITLE.getLabel(),
                DefaultLocationTag.SCANNER_TITLE.getLabel(),
                DefaultLocationTag.SCANNER_ICON.getKey(),
                scannerPanel);
        containerRow = new OptimizerHeaderPanel(DefaultLocationTag.CONTAINER_TITLE.getLabel(),
                DefaultLocationTag.CONTAINER_TITLE.getLabel(),
                DefaultLocationTag.CONTAINER_ICON.getKey(),
                containerPanel);

        activityRow = new TagPanel(DefaultLocationTag.ACTIVITY, activityView);

        fedRow.bind(context);
        readOnlyRow.bind(context);
        companyRow.bind(context);
        scannerRow.bind(context);
        containerRow.bind(context);
        activityRow.bind(context);

        addRows();
        // Needs the read-only and company tables, so it follows their construction.
        initHotkeys();
        orderCreator = new OrderCreator(OrderOrigin.OPTIMIZER);
        // The template carries the optimizer origin code and the tab's account into every order
        // this creator builds.
        orderCreator.getOrderTemplate().setOrigin(OrderOrigin.OPTIMIZER.getCode());
        orderCreator.getOrderTemplate().setAccount(getAccountNumber());

        optionsListener = new YieldOptimizerEngine(this);
        // Started last, once every panel it can reach through this one exists.
        optionsListener.start();
    }

    private void initHotkeys() {
        selectionHandler = new TableSelectionController(context.getHotkeyCommand(), Context.YIELD_OPTIMIZER);
        selectionHandler.addTable(readOnlyPanel.getSblTable());
        selectionHandler.addTable(companyPanel.getSblTable());
        activityManager.setSelectionHandler(selectionHandler);

    }


    void destroyAll() {
        // loadContent saves the fed-rates selection into the tab's content, so the choice is kept
        // before teardown.
        loadContent(context);
        // Only the instance that subscribed removes the summary subscription and the listener.
        if (subscribed) {
            resetSubscriptions();
        }

        selectionHandler.destroy();
        optionsListener.refreshAll();
        optionsListener.stop();
        fedRatesPanel.reset();
        scannerPanel.dispose();
        readOnlyPanel.destroyTables();
        companyPanel.destroyTables();
        activityView.destroy();
        detailsPanel.dispose();
    }


    public void placeOrder(final Instrument2 instrument, final char action, final int quantity)
    {
        this.placeOrderWith(orderCreator, instrument, action, quantity);
    }

    /**
     * Places a new order using the specified <code>OrderCreator</code>.
     * @param creator the <code>OrderCreator</code>
     * @param instrument the instrument
     * @param action the sell/buy action
     * @param quantity the quantity
     */
    public void placeOrderWith(final OrderCreator creator, final Instrument2 instrument, final char action, final int quantity)
    {
        // A null instrument places nothing. Side and quantity are set on the given creator at
        // once, while submission is deferred to an OrderSubmitTask through Log.invokeLater.
        if(instrument != null)
        {
            getContext().getFocusComponent().requestFocus();
            creator.setSide(action);
            creator.setQuantity(quantity);
            Log.invokeLater(new OrderSubmitTask(this, instrument, creator));
        }
    }

    private void addRows() {
        this.add(fedRow);
        this.add(companyRow);
        this.add(readOnlyRow);
        this.add(scannerRow);
        this.add(activityRow);
    }


public void refreshPanels() {
        readOnlyPanel.refreshData();
        companyPanel.refreshData();
    }

    /**
     * The multi-account path passes true to drop the summary subscription first; the
     * single-account path passes false because it never subscribed. In both cases the
     * ScannerRevealTask runs later through Log.schedule.
     */
    private void refreshView(boolean refresh) {
        if (refresh) {
            summary.unsubscribe();
        }
        Log.schedule(new ScannerRevealTask(this));
    }


    public long getAccountNumber() {
        return context.getAccountNumber();
    }

    public OptimizerConfig getConfig() {
        return config;
    }

    public FedRatesSelectorPanel getFedRatesPanel() {
        return fedRatesPanel;
    }

    public ReadOnlyOptimizerPanel getReadOnlyPanel() {
        return readOnlyPanel;
    }

    public CompanyOptimizerPanel getCompanyPanel() {
        return companyPanel;
    }

    public ScannerOptimizerPanel getScannerPanel() {
        return scannerPanel;
    }

    public OptimizerTab getContext() {
        return context;
    }

    public YieldOptimizerEngine getOptionsListener() {
        return optionsListener;
    }

    private ClientContext getClient() {
        return ClientContext.getInstance();
    }

    public Tab getTab() {
        return context;
    }

    public List getTabList() {
        return null;
    }

    public HotkeyCommand getHotkeyDescriptor() {
        return context.getHotkeyDescriptor();
    }


    public void applyPink(boolean b) {
        readOnlyPanel.getSblTable().goPink(b);
        companyPanel.getSblTable().goPink(b);
        activityManager.setPink(b);
    }

    public void applyFont(Font font) {

    }

    public ActionTarget getActionTarget() {
        return this;
    }

    public ActionState getActionState() {
        return activityManager.getActionState();
    }

    public void execute() throws ActionException {
        companyPanel.getSblTable().executeSelected();
    }

    public void loadContent(IContentProvider p) {
        fedRatesPanel.save(p);
    }

    public void setActive(boolean active) {
        // true prepares each table model and false only updates it, through
        // BaseOptimizerPanel.refresh.
        readOnlyPanel.refresh(active);
        companyPanel.refresh(active);
    }

    private void resetSubscriptions() {
        summary.unsubscribe();
        getClient().getAccountData().removeListener(accountListener);
        subscribed = false;
    }

    private void loadAccounts() {
        // The account-summary selector is selected and enabled for every client, before the access
        // checks below can return.
        getClient().getSelection().select(SelectorTypes.ACCOUNT_SUMMARY, true);
        getClient().getSelectors().enable(SelectorTypes.ACCOUNT_SUMMARY);
        // Clients without full access, or with the balance check skipped, never schedule the
        // ScannerRevealTask from here.
        if (!getClient().hasFullAccess()) {
            return;
        }
        if (getClient().isSelected(SelectorTypes.SKIP_BALANCE_CHECK)) {
            return;
        }
        // With several accounts, only the first panel in the process subscribes, and only when
        // summaries can be requested; every account name is queued in pendingAccounts for
        // onAccountSummary. With one account, its net liquidation is compared directly: for
        // example, 250000 > 100000 schedules the task at once.
        if (getClient().hasMultipleAccounts()) {
            if (accountsLoaded || !getClient().canRequestSummary()) {
                return;
            }
            accountsLoaded = true;
            pendingAccounts = new ArrayList();
            for (Object account : getClient().getAccountManager().getAccountNames()) {
                pendingAccounts.add((String) account);
            }
            getClient().getAccountData().addListener(accountListener);
            summary.subscribe(AccountSpec.ALL, TAGS);
            subscribed = true;
        } else if (getClient().getAccountData().getNetLiquidation() > THRESHOLD) {
            refreshView(false);
        }
    }

    public void showRowDetails(ContractRow row, MaximizerSBLTable origin) {
        if (row.isValid()) {
            showDetails(origin, row);
        }
    }

    private void showDetails(final MaximizerSBLTable origin, final ContractRow rowHandler) {
        // While a resize thread is running, further requests do nothing.
        if (dialog != null && dialog.isRunning()) {
            return;
        }
        boolean showUp = origin.model().isExpanded();
        // Worked case: with state IDLE and an expanded model, an expanding resize starts and the
        // state becomes ACTIVE, but no details are shown. A later request while still expanded,
        // after the thread has finished, skips this branch and shows the details. Collapsing works
        // the same way with DONE.
        if ((showUp && (dialogState != STATE_ACTIVE)) ||
            (!showUp && (dialogState != STATE_DONE))) {
            dialog = new ResizeThread(this);
            dialog.beginResize(showUp, rowHandler, origin);
            dialogState = showUp
                                  ? STATE_ACTIVE
                                  : STATE_DONE;
            return;
        }
        detailsPanel.setKey(rowHandler.getContract().getKey());
        detailsPanel.show(rowHandler, origin, true);
    }


    public void revalidateLayout() {
        // When pending, the details panel is removed from the company panel, the state returns to
        // IDLE and the layout is redone.
        if (pendingRefresh) {
            pendingRefresh = false;
            dialogState = STATE_IDLE;
            companyPanel.remove(detailsPanel);
            invalidate();
            validate();
        }
    }

    public void onAccountSummary(AccountValue[] summaries) {
        // Once any panel has found an account above the threshold, all later summaries are
        // ignored.
        if (tagsLoaded) {
            return;
        }
        // Only NetLiquidation entries for pending accounts count, and each is removed once seen.
        // With A and B pending: A at 50000 is removed and the loop goes on; B at 200000 sets
        // tagsLoaded, schedules the ScannerRevealTask and unsubscribes. Had B been 80000, the list
        // would be empty and the subscription dropped with no task scheduled.
        for (int i = 0; i < summaries.length; i++) {
            if (NET_LIQUIDATION.equals(summaries[i].getTag())) {
                String accNum = summaries[i].getSpec().getId();
                if (pendingAccounts.contains(accNum)) {
                    pendingAccounts.remove(accNum);
                    double netLiq = NumberParser.parseDouble(summaries[i].getValue());
                    // Double.MAX_VALUE marks a value that is not available
                    if (netLiq != Double.MAX_VALUE &&
                        netLiq > THRESHOLD) {
                        tagsLoaded = true;
                        refreshView(true);
                        resetSubscriptions();
                        return;
                    }
                }
                // Checked after every NetLiquidation entry, even one for an account that was not
                // pending.
                if (pendingAccounts.size() == 0) {
                    resetSubscriptions();
                    return;
                }
            }
        }
    }

    public SelectionProvider getSelectionProvider() {
        return selectionHandler;
    }

    /** The tab was shown: the panel becomes the tab's host and its tables are prepared. */
    public void install(OptimizerTab tab) {
        tab.setTabHost(this);
        setActive(true);
    }

    /** A focused tab's tables are prepared; an unfocused tab's only updated. */
    public void setFocused(boolean focused) {
        setActive(focused);
    }

    /** A locked tab's tables take no edits. */
    public void setLocked(boolean locked) {
        // The read-only table stays non-editable whatever the lock; only the company table follows
        // the lock.
        readOnlyPanel.getSblTable().editable(false);
        companyPanel.getSblTable().editable(!locked);
    }

    /** The panel's scans, subscriptions and views end, as the tab leaves its window. */
    public void shutdown() {
        destroyAll();
    }

    /*
     * These static helpers give the classes constructed with this panel access to its private
     * members.
     */
    static OrderModel orderModelOf(OptimizerPanel panel) {
        return panel.orderModel;
    }

    static ExecutionModel execModelOf(OptimizerPanel panel) {
        return panel.execModel;
    }

    static OptimizerTab contextOf(OptimizerPanel panel) {
        return panel.context;
    }

    static ActivityManager activityOf(OptimizerPanel panel) {
        return panel.activityManager;
    }

    static CompanyOptimizerPanel companyPanelOf(OptimizerPanel panel) {
        return panel.companyPanel;
    }

    static ReadOnlyOptimizerPanel readOnlyPanelOf(OptimizerPanel panel) {
        return panel.readOnlyPanel;
    }

    static ScannerOptimizerPanel scannerPanelOf(OptimizerPanel panel) {
        return panel.scannerPanel;
    }

    static TagPanel scannerRowOf(OptimizerPanel panel) {
        return panel.scannerRow;
    }

    static DetailsPanel detailsPanelOf(OptimizerPanel panel) {
        return panel.detailsPanel;
    }

    static boolean isPendingRefresh(OptimizerPanel panel) {
        return panel.pendingRefresh;
    }

    static void setPendingRefresh(OptimizerPanel panel, boolean pending) {
        panel.pendingRefresh = pending;
    }

    static OrderCreator orderCreatorOf(OptimizerPanel panel) {
        return panel.orderCreator;
    }
}
