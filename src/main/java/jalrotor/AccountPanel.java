package jalrotor;

import feature.ui.SectionGroup;
import javax.swing.JComponent;

import jalrotor.balance.BalancePanel;
import jalrotor.balance.BalanceTable;
import jalrotor.base.AccountTableModel;
import jalrotor.base.ModelGroup;
import jalrotor.defaults.AccountSpec;
import jalrotor.margin.MarginPanel;
import jalrotor.margin.MarginTable;
import jalrotor.marketvalue.MarketValueTable;
import jalrotor.mmbalance.MmBalancePanel;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.trading.TradingPanel;
import jalrotor.trading.TradingTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import jclient.ClientContext;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.PortfolioAggregation;

import veldaren.CellEntry;
import veldaren.StyledPopupMenu;


import portfolio.view.ViewType;
import portfolio.view.ViewTypeComboBox;
import portfolio.view.ViewTypeRenderer;

import trader.action.WindowAction;
import trader.common.LayoutUtils;
import trader.common.ListenerUtils;
import trader.common.tag.DefaultLocationTag;

/** Container combining the balance, margin, trading, portfolio and in-transit portfolio panels. */
public class AccountPanel extends JPanel {

    static final String SELECT_TEXT = "Select";

    private AccountSelectionPanel specPanel;
    private final ViewTypeComboBox viewTypeCombo;
    private ViewType viewType;

    /** Balance section shown at the top of the scroll area. */
    private final BalancePanel balancePanel;
    /** Margin section shown beneath the balance panel. */
    private final MarginPanel marginPanel;
    /** Trading section shown beneath the margin panel. */
    private final TradingPanel tradingPanel;
    /** Main (IB) portfolio panel. */
    private final PortfolioPanel ibPortfolio;
    /** Pending transfers panel. */
    private final PortfolioPanel pendingPortfolio;
    /** Away transfers panel. */
    private final PortfolioPanel awayPortfolio;
    /** Balance panel shown beneath the portfolio views. */
    private final MmBalancePanel mmBalancePanel;

    private final IContentProvider contentProvider;
    private final JPopupMenu popupMenu;
    private final WindowAction closeCurrencyAction;
    private final WindowAction closeAllAction;

    private final JScrollPane scrollPane;
    private JTabbedPane tabbedPane;
    private final JPanel contentPanel;
    private final WindowResizeListener layoutListener;

    /**
     * Groups the balance, margin and trading models; the MM balance model is not part of this
     * group.
     */
    private final ModelGroup summaryModel = new ModelGroup();

    /**
     * One listener instance is shared by the four summary section views registered in
     * registerListeners.
     */
    private final ChangeListener balanceListener = new SummaryLayoutRefresher(this);
    private final ChangeListener tabChangeListener = new TabChangeHandler(this);
    private final ChangeListener pendingListener = new PendingPortfolioListener(this);
    private final ChangeListener awayListener = new AwayPortfolioListener(this);
    private final AdjustmentListener scrollListener = new ScrollAdjustmentHandler(this);
    private final ActionListener viewSelectionListener = new ViewSelectionHandler(this);
    private final ChangeListener viewportListener = new ViewportChangeHandler(this);

    /**
     * Builds the account overview panel.
     *
     * @param provider shared content provider.
     * @param source view definition backing the account selection UI.
     */
    public AccountPanel(IContentProvider provider, AccountSource source) {
        contentPanel = new NarrowPanel();
        // The scroll listener is already set here, because field initializers run before the
        // constructor body.
        scrollPane = createScrollPane();
        layoutListener = new WindowResizeListener(this);
        viewType = ViewType.My_Account;
        viewTypeCombo = new ViewTypeComboBox(new ViewTypeRenderer(this));

        contentProvider = provider;
        closeCurrencyAction = new CloseCurrencyPositionAction(this, Language.get("Close_Currency_Balance"));
        closeAllAction = new CloseNonBaseCurrenciesAction(this, Language.get("Close_All_Non-base_Currency_Balances"));
        popupMenu = new StyledPopupMenu();
        popupMenu.add(closeCurrencyAction.createMenuItem());
        popupMenu.add(closeAllAction.createMenuItem());

        ibPortfolio = new PortfolioPanel(contentProvider, PortfolioType.IB);
        pendingPortfolio = new PortfolioPanel(contentProvider, PortfolioType.PENDING);
        awayPortfolio = new PortfolioPanel(contentProvider, PortfolioType.AWAY);

        // Listening is switched off on all three short-portfolio views before registerListeners
        // attaches state and component listeners to them.
        ListenerUtils.setListening(ibPortfolio.getShortPortfolio().getView(), false);
        ListenerUtils.setListening(pendingPortfolio.getShortPortfolio().getView(), false);
        ListenerUtils.setListening(awayPortfolio.getShortPortfolio().getView(), false);

        balancePanel = new BalancePanel(provider);
        marginPanel = new MarginPanel(provider);
        tradingPanel = new TradingPanel(provider);

        summaryModel.add(balancePanel.getModel());
        summaryModel.add(marginPanel.getModel());
        summaryModel.add(tradingPanel.getModel());

        mmBalancePanel = new MmBalancePanel(provider);

        viewTypeCombo.addItem(ViewType.My_Account);
        viewTypeCombo.addItem(ViewType.Total_Account);
        // The initial selection is made before the action listener is attached, so construction
        // does not trigger onAcctViewSelectionChanged and its account reselect.
        viewTypeCombo.setSelectedItem(ViewType.My_Account);
        viewTypeCombo.addActionListener(viewSelectionListener);
        getAppSession().setViewType((ViewType)viewTypeCombo.getSelectedValue());

        // specPanel stays null when account selection is disabled; applyAccountSpec and reloadAll
        // check for that.
        if (getAppSession().isAccountSelectionEnabled()) {
            specPanel = new AccountSelectionPanel(new AccountSpec(source.getAccounts()), true);
        }

        // At this point tabbedPane is still null, so registerListeners always attaches the pending
        // and away portfolio listeners.
        registerListeners();

        SectionGroup sfp = new SectionGroup();

        sfp.add(tradingPanel.getView());
        sfp.add(marginPanel.getView());
        sfp.add(balancePanel.getView());
        sfp.add(ibPortfolio.getShortPortfolio().getView());
        sfp.add(ibPortfolio.getLongPortfolio().getView());
        sfp.add(ibPortfolio.getMarketValueModel().getView());
        sfp.add(mmBalancePanel.getView());

        // Fills contentPanel and sets the scroll pane's viewport before the scroll pane itself is
        // added below.
        rebuildLayout();

        setLayout(new BorderLayout());
        if (getAppSession().isAccountSelectionEnabled()) {
            JPanel topPanel = ListenerUtils.createPanel(2);
            topPanel.add(specPanel);

            // The selector is added when either condition holds, but updateViewSelector may still
            // hide it when the spec has no linked accounts.
            boolean showViewSelector = getAppSession().isViewTypeSelectable() || getAppSession().getFeatures().isMmBalanceEnabled();
            if (showViewSelector) {
                topPanel.add(Box.createHorizontalStrut(10));
                topPanel.add(viewTypeCombo);
                updateViewSelector(getAppSession().getAccountSpec());
            }
            topPanel.add(Box.createHorizontalGlue());

            add(ListenerUtils.wrap(topPanel), BorderLayout.NORTH);
        }

        add(scrollPane);
    }

    /**
     * Configures the account view combo box based on the selected account specification.
     *
     * @param spec account selection that determines which views are available.
     */
    private void updateViewSelector(AccountSpec spec) {
        boolean hasLinkedAccounts = !getAppSession().getLinkedAccounts(spec).isEmpty();
        viewTypeCombo.setVisible(hasLinkedAccounts);
        // A hidden selector is forced back to My_Account so the session cannot keep Total_Account
        // while no linked accounts exist.
        if (!viewTypeCombo.isVisible()) {
            viewTypeCombo.setSelectedItem(ViewType.My_Account);
            getAppSession().setViewType((ViewType)viewTypeCombo.getSelectedValue());
        }
    }

    /** the code of the account the panel shows */
    public String getAccountName() {
        return getAppSession().getAccountSpec().getId();
    }

    /**
     * Returns the account title shown in the header bar.
     */
    public String getAccountTitle() {
        return getAppSession().getAccountInfo().getTitle();
    }

    /**
     * Exposes the action that closes the currently selected currency position.
     */
    WindowAction getCloseCurrencyAction() {
        return closeCurrencyAction;
    }

    /**
     * Exposes the action that closes all non-base currency balances.
     */
    WindowAction getCloseAllAction() {
        return closeAllAction;
    }

    /**
     * Returns the portfolio table currently active in the UI.
     */
    PortfolioTable getSelectedTable() {
        // Falls back to the IB portfolio when no tab pane exists or nothing is selected.
        return getSelectedPortfolio().getShortPortfolio().getTable();
    }

    /**
     * Returns the table showing market-value data for the main portfolio.
     */
    private MarketValueTable getMarketValueTable() {
        return ibPortfolio.getMarketValueModel().getTable();
    }

    /**
     * Returns the main portfolio panel.
     */
    PortfolioPanel getIbPortfolio() {
        return ibPortfolio;
    }

    /**
     * Returns the pending transfers portfolio panel.
     */
    PortfolioPanel getPendingPortfolio() {
        return pendingPortfolio;
    }

    /**
     * Returns the away transfers portfolio panel.
     */
    PortfolioPanel getAwayPortfolio() {
        return awayPortfolio;
    }

    /**
     * Returns the margin panel.
     */
    MarginPanel getMarginPanel() {
        return marginPanel;
    }

    /**
     * Returns the view used to display balance information.
     */
    JComponent getBalanceView() {
        return balancePanel.getView();
    }

    /**
     * Returns the view of the main portfolio's long section.
     */
    JComponent getIbSummaryView() {
        return ibPortfolio.getLongPortfolio().getView();
    }

    /**
     * Returns the balance model backing the balance panel.
     */
    AccountTableModel getBalanceModel() {
        return balancePanel.getModel();
    }

    /**
     * Returns the model that powers the margin table.
     */
    AccountTableModel getMarginModel() {
        return marginPanel.getModel();
    }

    /**
     * Returns the model used by the trading panel.
     */
    AccountTableModel getTradingModel() {
        return tradingPanel.getModel();
    }

    /**
     * Determines whether the pending portfolio contains rows that should be visible.
     */
    private boolean hasPendingPortfolio() {
        // Either the panel's own rows or rows in the shared PENDING portfolio make the pending
        // view count as present.
        return pendingPortfolio.hasRows() || PortfolioType.PENDING.portfolio().getRowCount() > 0;
    }

    /**
     * Determines whether the away portfolio contains rows that should be visible.
     */
    private boolean hasAwayPortfolio() {
        return awayPortfolio.hasRows() || PortfolioType.AWAY.portfolio().getRowCount() > 0;
    }

    /**
     * Returns {@code true} when the pending tab is currently displayed.
     */
    public boolean isPendingTabShown() {
        // tabbedPane is created only by rebuildLayout once pending or away rows exist, and this
        // class never resets it to null.
        if (tabbedPane == null) {
            return false;
        }
        return tabbedPane.indexOfComponent(pendingPortfolio) >= 0;
    }

    /**
     * Returns {@code true} when the away tab is currently displayed.
     */
    public boolean isAwayTabShown() {
        if (tabbedPane == null) {
            return false;
        }
        return tabbedPane.indexOfComponent(awayPortfolio) >= 0;
    }

    /**
     * Returns the active application session context.
     */
    private ClientContext getAppSession() {
        return ClientContext.instance();
    }

    /**
     * Creates a fixed-height vertical spacer used to space panels in the layout.
     *
     * @param height spacing in pixels.
     */
    private Component createSpacer(int height) {
        return Box.createVerticalStrut(height);
    }

    /**
     * Rebuilds the scrollable layout based on currently available panels.
     */
    void rebuildLayout() {
        // Every call clears and rebuilds the stack from scratch, so the order of adds below is the
        // display order.
        contentPanel.removeAll();
        // Stack the sections vertically.
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

        // Spacing between sections is 2, 2 and 5 pixels.
        contentPanel.add(createSpacer(2));
        contentPanel.add(balancePanel.getView());
        contentPanel.add(createSpacer(2));
        contentPanel.add(marginPanel.getView());
        contentPanel.add(createSpacer(5));
        contentPanel.add(tradingPanel.getView());

        // Tabbed layout when any in-transit or away rows exist; otherwise the IB sections are
        // stacked directly.
        if (hasPendingPortfolio() || hasAwayPortfolio()) {
            if (tabbedPane != null) {
                // Reusing the pane keeps the change listener and prepareTab calls to a single
                // time, at creation. removeAll fires tab changes, which onTabChanged tolerates
                // through its zero-tab check.
                this.tabbedPane.removeAll();
            } else {
                this.tabbedPane = new JTabbedPane();
                tabbedPane.addChangeListener(tabChangeListener);
                ibPortfolio.buildLayout();
                pendingPortfolio.buildLayout();
                awayPortfolio.buildLayout();
            }

            // A component has one parent: the flat layout took the held portfolio's views out of their section
            // panels, so they go back before its tab shows.
            ibPortfolio.getMarketValueModel().getPanel().add(ibPortfolio.getMarketValueModel().getView());
            ibPortfolio.getLongPortfolio().getPanel().add(ibPortfolio.getLongPortfolio().getView());
            ibPortfolio.getShortPortfolio().getPanel().add(ibPortfolio.getShortPortfolio().getView());

            // The IB portfolio is always the first tab; pending and away follow only when they
            // have rows.
            tabbedPane.addTab(PortfolioAggregation.getTitle(), ibPortfolio);

            boolean showPending = hasPendingPortfolio();

            if (showPending) {
               tabbedPane.addTab(Language.get("In_Transit"), pendingPortfolio);
            }
            boolean showAway = hasAwayPortfolio();

            if (showAway) {
               tabbedPane.addTab(DefaultLocationTag.AWAY.text(), awayPortfolio);
            }
            contentPanel.add(tabbedPane);

            // In the tabbed layout, MM balance needs pending rows and the feature flag; the flat
            // layout needs only the flag.
            boolean showMMBalance = (hasPendingPortfolio());

            if (showMMBalance) {
                if (getAppSession().getFeatures().isMmBalanceEnabled()) {
                    contentPanel.add(mmBalancePanel.getView());
                }
            }

            scrollPane.setViewportView(contentPanel);
            addViewportListener();
        } else {
            if (tabbedPane != null) {
                this.tabbedPane.removeAll();
            }
            contentPanel.add(createSpacer(5));
            contentPanel.add(ibPortfolio.getMarketValueModel().getView());
            contentPanel.add(createSpacer(5));
            contentPanel.add(ibPortfolio.getLongPortfolio().getView());
            contentPanel.add(createSpacer(5));

            // Flat layout: summary sections and IB market value and long views at the top, the
            // short portfolio view in the center, MM balance at the bottom.
            JPanel mainPanel = new JPanel(new BorderLayout());
            mainPanel.add(contentPanel, BorderLayout.NORTH);
            mainPanel.add(ibPortfolio.getShortPortfolio().getView(), BorderLayout.CENTER);
            if (getAppSession().getFeatures().isMmBalanceEnabled()) {
                mainPanel.add(mmBalancePanel.getView(), BorderLayout.SOUTH);
            }
            scrollPane.setViewportView(mainPanel);
            addViewportListener();
        }
    }

    /**
     * Adds a change listener to the scroll pane's viewport.
     */
    private void addViewportListener() {
        scrollPane.getViewport().removeChangeListener(viewportListener);
        scrollPane.getViewport().addChangeListener(viewportListener);
    }

    /**
     * Creates a scroll pane without a horizontal scroll bar and wires adjustment listeners.
     */
    private JScrollPane createScrollPane() {
        JScrollPane scrollPane = new JScrollPane();
        // Each scroll step moves 20 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement(20);
        scrollPane.setBorder(null);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.getVerticalScrollBar().addAdjustmentListener(scrollListener);
        scrollPane.getHorizontalScrollBar().addAdjustmentListener(scrollListener);
        return scrollPane;
    }

    /**
     * Rebuilds the layout and schedules a repaint of the root pane.
     */
    private void refreshLayout() {
        try {
            // The listener is marked pending and detached while the rebuild adds and removes
            // components. The finally block clears the flag even if the rebuild throws.
            layoutListener.setPending(true);
            contentPanel.removeComponentListener(layoutListener);
            rebuildLayout();
            contentPanel.addComponentListener(layoutListener);
            repaintRootPane(true);
        } finally {
            layoutListener.setPending(false);
        }

        // Runs one layout pass after the current event, once the rebuilt hierarchy is in place.
        SwingUtilities.invokeLater(layoutListener);
    }

    /**
     * Registers cross-component listeners to keep layout and summaries in sync.
     */
    private void registerListeners() {
        // All four summary views report section state changes to the same balanceListener.
        balancePanel.getView().addStateListener(balanceListener);
        marginPanel.getView().addStateListener(balanceListener);
        tradingPanel.getView().addStateListener(balanceListener);
        mmBalancePanel.getView().addStateListener(balanceListener);

        // Only the IB and pending panels receive per-portfolio listeners here; the away panel gets
        // none.
        addPortfolioListeners(ibPortfolio);
        addPortfolioListeners(pendingPortfolio);

        contentPanel.addComponentListener(layoutListener);
        contentPanel.addComponentListener(new ResizeAdapter(this));
        addComponentListener(layoutListener);

        // These listeners watch the shared portfolios so the tab layout can react when in-transit
        // or away rows appear.
        if (!isPendingTabShown()) {
            PortfolioType.PENDING.portfolio().addPortfolioListener(pendingListener);
        }
        if (!isAwayTabShown()) {
            PortfolioType.AWAY.portfolio().addPortfolioListener(awayListener);
        }
    }

    /**
     * Registers listeners associated with a single portfolio panel.
     *
     * @param portfolioPanel panel being instrumented.
     */
    private void addPortfolioListeners(PortfolioPanel portfolioPanel) {
        if (portfolioPanel == null) {
            return;
        }
        portfolioPanel.getMarketValueModel().getView().addStateListener(new LayoutRefresher(this));
        portfolioPanel.getLongPortfolio().getView().addStateListener(new LongPortfolioChangeHandler(this));
        portfolioPanel.getShortPortfolio().getView().addStateListener(new ShortPortfolioChangeHandler(this));
        portfolioPanel.getShortPortfolio().getView().addComponentListener(layoutListener);
        portfolioPanel.getShortPortfolio().addListener(new PortfolioTableHandler(this));
        portfolioPanel.getLongPortfolio().getTableModel().addTableModelListener(new TableRowChangeListener(this));
        portfolioPanel.getShortPortfolio().getTableModel().addTableModelListener(new TableUpdateListener(this));
    }

    /**
     * Applies a new font to all panel components.
     *
     * @param font font to apply to the tables.
     */
    public void applyFont(Font font) {
        // Fonts are applied before the recalculation. The casts require the three models to be the
        // concrete table types, otherwise a ClassCastException is thrown.
        balancePanel.applyFont(font);
        marginPanel.applyFont(font);
        tradingPanel.applyFont(font);
        mmBalancePanel.applyFont(font);
        ((BalanceTable)balancePanel.getModel()).recalculate();
        ((MarginTable)marginPanel.getModel()).recalculate();
        ((TradingTable)tradingPanel.getModel()).recalculate();

        ibPortfolio.applyFont(font);
        pendingPortfolio.applyFont(font);
        awayPortfolio.applyFont(font);
    }

    /**
     * Requests all panels to reload their persisted data.
     */
    public void reloadData() {
        balancePanel.refresh();
        marginPanel.refresh();
        tradingPanel.refresh();
        mmBalancePanel.refresh();

        ibPortfolio.refreshAll();
        pendingPortfolio.refreshAll();
        awayPortfolio.refreshAll();

        // A layout pass is queued after all refresh calls have been issued.
        SwingUtilities.invokeLater(layoutListener);
    }

    /**
     * Applies the account specification to the view selector and all sub-panels.
     *
     * @param spec account specification selected by the user.
     * @return the spec's reload flag when the account selection panel exists, else {@code false}.
     */
    public boolean applyAccountSpec(AccountSpec spec) {
        updateViewSelector(spec);
        balancePanel.setAccountSpec(spec);
        marginPanel.setAccountSpec(spec);
        tradingPanel.setAccountSpec(spec);
        mmBalancePanel.setAccountSpec(spec);
        // Returns false whenever the account selection panel was never created, regardless of the
        // spec.
        return (specPanel != null) ? spec.needsReload() : false;
    }

    /**
     * Returns {@code true} when the IB portfolio tab is selected.
     */
    public boolean isIbTabSelected() {
        // Without a tab pane or a selected tab, the IB portfolio is the only view and counts as selected.
        Component selectedTab = getSelectedPortfolio();
        return selectedTab == ibPortfolio;
    }

    /**
     * Hooks the panel to the supplied frame so layout updates are triggered when the window state changes.
     *
     * @param frame main application window.
     */
    public void attachToFrame(JFrame frame) {
        getMarketValueTable().addMouseListener(new HeaderMouseListener(this));
        // Frame resize and window state changes feed the same layout listener used for content
        // resizes.
        frame.addComponentListener(layoutListener);
        frame.addWindowStateListener(layoutListener);
        frame.addWindowListener(new WindowOpenedRunner(this));
    }

    /**
     * Forwards account updates to all sub-panels; PNL updates are ignored.
     *
     * @param entry account property update.
     */
    public void applyUpdate(AccountTagValue entry) {
        // The entry's first key must be non-null; PNL entries never reach the summary panels.
        if (entry.getFirstKey().equals("PNL")) {
                return;
        }
        balancePanel.update(entry);
        marginPanel.update(entry);
        tradingPanel.update(entry);
        mmBalancePanel.update(entry);
    }

    /**
     * Passes a position row to the market value model of the matching portfolio panel.
     *
     * @param position position row.
     * @param type portfolio the row belongs to.
     */
    public void updatePosition(AccountPosition position, PortfolioType type) {
        // Positions without a currency are dropped. Types other than IB, PENDING and AWAY are
        // ignored.
        if (position.getCurrency() == null) {
            return;
        }
        // Pending and away updates also schedule a tab refresh, since their rows can make a tab
        // appear; IB updates do not.
        if (type == PortfolioType.PENDING) {
            pendingPortfolio.getMarketValueModel().update(position);
            schedulePendingRefresh();
            return;
        }
        if (type == PortfolioType.AWAY) {
            awayPortfolio.getMarketValueModel().update(position);
            scheduleAwayRefresh();
            return;
        }
        if (type == PortfolioType.IB) {
            ibPortfolio.getMarketValueModel().update(position);
        }
    }

    /**
     * Schedules the refresh task for the pending portfolio.
     */
    public void schedulePendingRefresh() {
        jutils.Log.invokeLater(new PendingSyncTask(this));
    }

    /**
     * Schedules the refresh task for the away portfolio.
     */
    private void scheduleAwayRefresh() {
        jutils.Log.invokeLater(new AwaySyncTask(this));
    }

    /**
     * Passes the selected tab's portfolio type to the balance panel and schedules a layout pass.
     */
    private void onTabChanged() {
        // Zero tabs occurs while rebuildLayout clears the pane and fires change events.
        if (tabbedPane.getTabCount() == 0) {
            return;
        }
        // The cast holds because rebuildLayout adds only PortfolioPanel instances as tabs.
        PortfolioPanel selected = (PortfolioPanel)tabbedPane.getSelectedComponent();
        if (selected != null) {
            balancePanel.setPortfolioType(selected.getPortfolioType());
        }
        SwingUtilities.invokeLater(layoutListener);
    }

    /**
     * Clears the rendered data of all sub-panels.
     */
    public final void clearAll() {
        ibPortfolio.clearAll();
        if (pendingPortfolio != null) {
            pendingPortfolio.clearAll();
        }
        if (awayPortfolio != null) {
            awayPortfolio.clearAll();
        }
        balancePanel.clear();
        marginPanel.clear();
        tradingPanel.clear();
        mmBalancePanel.clear();
    }

    /**
     * Triggers data reloads in every sub-panel.
     */
    public final void reloadAll() {
        ibPortfolio.reloadAll();
        if (pendingPortfolio != null) {
            pendingPortfolio.reloadAll();
        }
        if (awayPortfolio != null) {
            awayPortfolio.reloadAll();
        }
        balancePanel.load();
        marginPanel.load();
        tradingPanel.load();
        mmBalancePanel.load();
        // Runs after balancePanel.load so the SMA visibility it copies is already loaded.
        syncSmaSetting();

        if (specPanel != null) {
            specPanel.refreshSelection();
        }

        // Queued after all loads so layout reflects the reloaded row counts.
        SwingUtilities.invokeLater(layoutListener);
    }

    /**
     * Recomputes the balance, margin and trading tables.
     */
    public void refreshSummaries() {
        ((BalanceTable)balancePanel.getModel()).recalculate();
        ((MarginTable)marginPanel.getModel()).recalculate();
        ((TradingTable)tradingPanel.getModel()).recalculate();
    }

    /**
     * Copies the SMA setting from the balance table to the trading table while the content version is below 1.
     */
    private void syncSmaSetting() {
        AbstractContent content = contentProvider.getContent();
        // One-time migration: updateVersion is called whether or not an SMA value was copied.
        if (content.getVersion() < 1) {
            Boolean value = ((BalanceTable)balancePanel.getModel()).getVisibility().get("SMA");
            if (value != null) {
                ((TradingTable)tradingPanel.getModel()).getVisibility().set("SMA", value);
            }
            content.updateVersion();
        }
    }

    /**
     * Returns the cell entry matching the supplied row label, if present.
     *
     * @param label row label to search for across all panels.
     */
    public CellEntry findEntry(String label) {
        // Searches balance, then margin, then trading; the first match wins. MM balance and
        // portfolios are not searched, and null is returned when no panel matches.
        CellEntry result = balancePanel.findEntry(label);
        if (result == null) {
            result = marginPanel.findEntry(label);
        }
        if (result == null) {
            result = tradingPanel.findEntry(label);
        }
        return result;
    }

    /**
     * Returns the portfolio panel currently visible to the user.
     */
    private PortfolioPanel getSelectedPortfolio() {

        PortfolioPanel rv = ibPortfolio;

        if (tabbedPane != null) {
            if (tabbedPane.getSelectedComponent() != null) {
                rv = (PortfolioPanel)tabbedPane.getSelectedComponent();
            }
        }

        return rv;
    }

    /**
     * Repaints the root pane and optionally refreshes its layout before painting.
     *
     * @param invalidate when {@code true}, components are revalidated first.
     */
    private void repaintRootPane(boolean invalidate) {
        // No root pane exists before the panel is placed in a window; the call then does nothing.
        JRootPane rootPane = SwingUtilities.getRootPane(this);
        if (rootPane != null) {
            if (invalidate) {
                ListenerUtils.revalidateAll(rootPane);
            }
            rootPane.repaint();
        }
    }

    /**
     * Requests all ancestors to recalculate their layouts.
     */
    private void refreshRootPane() {
        JRootPane rootPane = SwingUtilities.getRootPane(this);
        if (rootPane != null) {
            LayoutUtils.revalidate(rootPane);
        }
    }

    /**
     * Updates the enabled state of the currency-related actions when the menu opens.
     */
    public void onRefreshCurrenciesMenu() {
        // Close Currency needs the IB tab, a selected market value row and the account's approval;
        // Close All needs only the IB tab and closable currencies.
        AccountPosition position = getMarketValueTable().getSelectedMarketRow();
        closeCurrencyAction.setEnabled(isIbTabSelected() && position != null
                ? getAppSession().getAccountInfo().canCloseCurrency(position)
                : false);
        closeAllAction.setEnabled(isIbTabSelected()
                ? getMarketValueTable().hasCurrenciesToClose()
                : false);
    }

    /**
     * Shows the popup menu when the provided mouse event signals a popup trigger.
     */
    private void handlePopupTrigger(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showPopupMenu(e);
        }
    }

    /**
     * Selects the row under the pointer and displays the currency actions menu.
     */
    private void showPopupMenu(MouseEvent e) {
        int row = getMarketValueTable().rowAtPoint(e.getPoint());
        // The row under the pointer is selected first so onRefreshCurrenciesMenu evaluates the
        // clicked row.
        getMarketValueTable().setRowSelectionInterval(row, row);
        onRefreshCurrenciesMenu();
        popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
    }

    /**
     * Returns whether either main portfolio table supports position adjustments.
     */
    public boolean isAdjustPositionEnabled() {
        // The short table takes precedence; the long table is consulted only when the short one
        // has adjustment disabled.
        return ibPortfolio.getShortPortfolio().getTable().adjustPositionEnabled() ? true : ibPortfolio.getLongPortfolio().getTable().adjustPositionEnabled();
    }

    /**
     * Returns the tag name for the current position adjustment state.
     */
    public String getAdjustPositionTag() {
        return ibPortfolio.getShortPortfolio().getTable().adjustPositionEnabled()
                ? DefaultLocationTag.ADJUST_SHORT_POSITION.text()
                : DefaultLocationTag.ADJUST_LONG_POSITION.text();
    }

    /**
     * Invokes the adjust position handler on the active portfolio table.
     */
    public void onAdjustPositionAndCost() {
        // Same precedence as getAdjustPositionTag: short table when enabled, otherwise long.
        PortfolioTable target = ibPortfolio.getShortPortfolio().getTable().adjustPositionEnabled()
                ? ibPortfolio.getShortPortfolio().getTable()
                : ibPortfolio.getLongPortfolio().getTable();
        target.onAdjustPositionAndCost();
    }

    /**
     * Allows sub-panels to refresh any cached UI elements.
     */
    public void onModelsChanged() {
        // Only the three summary panels and the IB portfolio are notified; MM balance, pending and
        // away are not.
        balancePanel.onModelsChanged();
        marginPanel.onModelsChanged();
        tradingPanel.onModelsChanged();
        ibPortfolio.onModelsChanged();
    }

    private void onAcctViewSelectionChanged() {
        ViewType vt = (ViewType)viewTypeCombo.getSelectedValue();
        // Reselecting the same view does nothing. A change stores the view and reselects the
        // current account spec with the flag set to true.
        if (viewType != vt) {
            viewType = vt;
            getAppSession().setViewType(vt);
            getAppSession().selectAccount(getAppSession().getAccountSpec(), true);
        }
    }

    /**
     * Package-level static accessors let the listener and task classes reach private members of a
     * given panel.
     */
    static void repaintRootPaneOf(AccountPanel panel, boolean invalidate) {
        panel.repaintRootPane(invalidate);
    }

    static JTabbedPane tabbedPaneOf(AccountPanel panel) {
        return panel.tabbedPane;
    }

    static WindowResizeListener layoutListenerOf(AccountPanel panel) {
        return panel.layoutListener;
    }

    static void notifyTabChanged(AccountPanel panel) {
        panel.onTabChanged();
    }

    static void scheduleAwayRefreshOf(AccountPanel panel) {
        panel.scheduleAwayRefresh();
    }

    static void refreshRootPaneOf(AccountPanel panel) {
        panel.refreshRootPane();
    }

    static void notifyViewSelectionChanged(AccountPanel panel) {
        panel.onAcctViewSelectionChanged();
    }

    static MarketValueTable marketValueTableOf(AccountPanel panel) {
        return panel.getMarketValueTable();
    }

    static ModelGroup summaryModelOf(AccountPanel panel) {
        return panel.summaryModel;
    }

    static ChangeListener balanceListenerOf(AccountPanel panel) {
        return panel.balanceListener;
    }

    static boolean hasPendingPortfolioOf(AccountPanel panel) {
        return panel.hasPendingPortfolio();
    }

    static void refreshLayoutOf(AccountPanel panel) {
        panel.refreshLayout();
    }

    static ChangeListener pendingListenerOf(AccountPanel panel) {
        return panel.pendingListener;
    }

    static boolean hasAwayPortfolioOf(AccountPanel panel) {
        return panel.hasAwayPortfolio();
    }

    static ChangeListener awayListenerOf(AccountPanel panel) {
        return panel.awayListener;
    }

    static void handlePopupTriggerOf(AccountPanel panel, MouseEvent e) {
        panel.handlePopupTrigger(e);
    }

    static CurrencyPositionHandler getPositionHandler(AccountPanel panel) {
        return new CurrencyPositionHandler(panel);
    }
}
