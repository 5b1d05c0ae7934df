package feature.integratedticket;

import feature.group.GroupEvent;
import feature.group.GroupListener;
import feature.group.GroupRegistry;
import feature.group.GroupWindow;
import feature.integratedticket.buttons.ActionButtonPanel;
import feature.integratedticket.buttons.ButtonPanel;
import feature.integratedticket.config.IntegratedTicketConfig;
import feature.integratedticket.header.HeaderPanel;
import feature.integratedticket.hotkey.HotkeyHandler;
import feature.integratedticket.multisplit.MultiSplitListener;
import feature.integratedticket.multisplit.MultiSplitPane;
import feature.integratedticket.multisplit.SplitController;
import feature.integratedticket.multisplit.SplitEvent;
import feature.integratedticket.multisplit.SplitPart;
import feature.integratedticket.orderentry.OrderEntryPanel;
import feature.integratedticket.orderentry.OrderEntryState;
import feature.mdbuttons.MdButtonsController;
import feature.mdbuttons.MdButtonsSupport;
import feature.messages.MessageType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ComponentListener;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;

import lannovio.BookModel;
import lannovio.BookSettingsModel;
import lannovio.BookView;
import lannovio.IRestrictedWindow;

import jclient.ActivityRegistry;
import jclient.Cell;
import jclient.ClientContext;
import jclient.ContractDialog;
import jclient.Instrument2;
import jclient.Notification;
import jclient.Notifier;

import jfix.ConidExchangePair;
import jfix.Contract2;

import pelbetec.HotkeyAware;
import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.WindowContext;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.IntegratedTicketContent;
import belvalio.WindowConfiguration;

import veldaren.ConfigMenu;
import veldaren.PreferencesItem;

import jutils.Log;

import trader.action.ActionTarget;
import trader.action.OrderActions;
import trader.common.BookDataPanel;
import trader.common.IndexTooltipEntity;
import trader.common.QuoteListener;
import trader.common.WindowDefaults;
import trader.common.WindowKind;
import trader.common.activity.ActivityInfo;
import trader.common.buttons.ControlFlags;
import trader.common.factory.ComponentFactory;
import trader.common.hotkey.HotkeyTarget;
import trader.common.quote.QuoteTable;
import trader.common.tag.Tag;
import trader.common.tag.Tags;
import trader.configuration.ConfigurationProvider;
import trader.configuration.data.QuoteElement;

import obtator.trader.common.traverse.Traversable;
import obtator.trader.common.traverse.TraversalRoot;
import obtator.trader.common.traverse.TraversalSupport;
import obtator.trader.common.traverse.Traverser;

public final class IntegratedTicketWindow extends GroupWindow implements HotkeyAware, IContentProvider, WindowContext, IndexTooltipEntity, MultiSplitListener, ComponentFactory, SelectionSource, ConfigurationProvider, GroupListener, ActionTarget, Traversable
{
    static public final String TITLE = "Integrated Ticket";
    private static final Dimension DEFAULT_SIZE = new Dimension(900, 700);
    public static final int MAX_PANELS = 11;

    private static final double SPLIT_RATIO = 0.2;
    private static final int GAP_SIZE = 3;

    private final ClientContext context;

    private final JLabel messageLabel = new JLabel();

    private final SplitController mainPanel;

    private final JPanel bodyPanel = new JPanel(new BorderLayout());
    private final ControlFlags leftButtons;
    private final ControlFlags rightButtons;

    private final JPanel bottomPanel = new JPanel(new BorderLayout());
    private final ActionButtonPanel actionPanel;
    private final BookDataPanel bookDataPanel;
    private final OrderEntryPanel orderEntryPanel;
    private final HeaderPanel headerPanel;

    private final JPanel contentWrapper = new JPanel(new BorderLayout());

    private final OrderStatusBar chartPanel;

    private MdButtonsController menuButtons;

    private final MultiSplitPane splitPane = new SplitPaneImpl(this);
    private final BookView firstBook;
    private final BookView secondBook;

    private final JPanel extraPanel = new JPanel(new BorderLayout());
    private final FutureLeaf bookManager;
    private final IntegratedTicketConfig config;

    private final HotkeyHandler hotkeyManager;

    private Instrument2 contract = Instrument2.NONE;

    private final JPanel toolBarPanel = new JPanel(new BorderLayout());

    private boolean booksVisible = true;

    private boolean chartVisible = true;

    private ContractDialog contractDialog;

    private final TicketDataModel dataModel;
    private final SelectionHub selectionHub;

    private TicketWatcher ticketWatcher;

    private boolean panelsActive = false;
    private final BookHandler secondBookHandler;
    private final BookHandler firstBookHandler;

    private boolean needsRefresh = false;
    private final Observer configObserver = new StrikeNode(this);

    private final ChangeListener orderChangeListener = new UnderlyingNode(this);

    private final QuoteListener quoteListener = new OrganizerContext(this);

    private final ComponentListener resizeListener = new ResizeListener(this);

    private TicketMenuBar menuBar;

    private boolean layoutReady = true;

    private final Traverser traverser;
    private FocusHandler focusHandler;

    HotkeyMgr getHotkeyMgr() {
        return this.config.getHotkeyMgr();
    }

    public Instrument2 getContract() {
        return this.contract;
    }

    public trader.common.hotkey.HotkeyCommand getHotkeyDescriptor() {
        return this.hotkeyManager;
    }

    @Override
    protected Instrument2 getTitleContract() {
        return this.contract;
    }

    public BookModel getDataModel() {
        return this.dataModel;
    }

    public HeaderPanel getHeaderPanel() {
        return this.headerPanel;
    }

    public ActionButtonPanel getActionPanel() {
        return this.actionPanel;
    }

    public OrderEntryPanel getOrderEntry() {
        return this.orderEntryPanel;
    }

    MultiSplitPane getSplitPane() {
        return this.splitPane;
    }

    public SplitController getMainPanel() {
        return this.mainPanel;
    }

    public JPanel getBookDataPanel() {
        return this.bookDataPanel;
    }

    public JPanel getContentWrapper() {
        return this.contentWrapper;
    }

    @Override
    public Tag getWindowTag() {
        return Tags.TICKET_WINDOW;
    }

    public HotkeyTarget getHotkeyManager() {
        return this.hotkeyManager;
    }

    public Window getOwnerWindow() {
        return this;
    }

    public void secDefsReceived(Notifier notifier, SecDefList secDefs, Notification notification) {
        // Only the first definition in the list is used. The contract is applied later on the
        // Swing event thread, while the quote table is synced right away.
        Instrument2 instrument = this.context.getInstrumentFactory().create((SecDef) secDefs.get(0), null);
        MdButtonsSupport.syncContract(instrument, this.headerPanel.getQuotePanel().getTable());
        SwingUtilities.invokeLater(new ContractApplyTask(this, instrument));
    }

    public void onGroupEvent(GroupEvent event) {
        // Unlinked events for the contract already shown are ignored. Linked events are ignored
        // when they point at the same conid as the cell already selected in order entry.
        if (!event.isLinked() && Instrument2.sameInstrument(event.getContract(), this.contract)) {
            return;
        }
        if (event.isLinked() && this.orderEntryPanel.getSelectedCell() != null
                && event.getCell().getConid() == this.orderEntryPanel.getSelectedCell().getConid()) {
            return;
        }
        // A running edit in the quote table is cancelled, not committed, before the contract or
        // cell changes under it.
        QuoteTable table = this.headerPanel.getQuotePanel().getTable();
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        // A different contract is handed to the data model to select. The cell handling below
        // applies only when the contract is unchanged.
        if (!Instrument2.sameInstrument(event.getContract(), this.contract)) {
            this.dataModel.select(event.getContract(), event.getCell(), false);
            return;
        }
        Cell cell = event.getCell();
        // An unresolved cell goes straight to order entry. Resolved cells are applied through
        // showContractOrFallback, and only when a contract is set.
        if (cell != null && !cell.isResolved()) {
            this.orderEntryPanel.setCell(event.getCell());
        }
        if (Instrument2.isNull(this.contract)) {
            return;
        }
        showContractOrFallback(event.getCell());
    }

    public int getRowLimit() {
        return this.config.getRowLimit();
    }

    /**
     * Tables and their headers take the shared table font size. Returning -1 leaves other
     * components to their default.
     */
    public int getComponentSize(Component component) {
        if (component instanceof JTable || component instanceof JTableHeader) {
            return this.context.getTableFont().getSize();
        }
        return -1;
    }

    /**
     * NONE is never supported, whatever its sec type.
     */
    public boolean isContractSupported(Instrument2 instrument) {
        if (Instrument2.isNull(instrument)) {
            return false;
        }
        return instrument.getKind() != Contract2.UNSUPPORTED;
    }

    public Window getWindow() {
        return this;
    }

    public void showContractOrFallback(Cell cell) {
        showContractOrFallback(cell, false);
    }

    public void showContractOrFallback(Cell cell, boolean force) {
        Cell statusCell;
        // The status bar shows a resolved cell itself, the parent for an unresolved one, and
        // nothing for a null cell or a cell without a contract.
        if (cell == null || !cell.hasContract()) {
            statusCell = null;
        } else {
            statusCell = cell.isResolved() ? cell : cell.getParentCell();
        }
        this.chartPanel.setCell(statusCell);
        if (cell == null) {
            return;
        }
        // Resolved cells are applied through the order actions and never replace the order entry
        // cell.
        if (cell.isResolved()) {
            this.orderEntryPanel.getActions().applyCell(cell);
            return;
        }
        OrderEntryState state = this.orderEntryPanel.getState();
        if (state.getCell() == cell) {
            return;
        }
        state = this.orderEntryPanel.getState();
        // an order entry with pending changes is only replaced when forced or allowed by the user setting
        if (!state.isClean()) {
            if (force) {
                this.orderEntryPanel.setCell(cell);
                return;
            }
            if (!MessageType.CHANGE_CONTRACT.isEnabled()) {
                return;
            }
        }
        this.orderEntryPanel.setCell(cell);
    }

    public void setContract(Instrument2 instrument) {
        Instrument2 applied = instrument;
        // An invalid instrument passes through unchanged and closes any open dialog. Only a valid
        // but unsupported instrument shows the dialog, and it is replaced by NONE everywhere
        // below.
        if (!instrument.isValid() || instrument.isSupported()) {
            closeContractDialog();
        } else {
            showUnsupported(instrument);
            applied = Instrument2.NONE;
        }
        this.dataModel.getContractModel().setContract(applied);
        this.dataModel.getExchangeModel().setValue(applied.getKey());
        this.secondBookHandler.reset();
        this.firstBookHandler.reset();
        applyContract(applied);
        // The field is assigned only after applyContract. applyContract compares its argument with
        // the previous contract to decide whether the book data panel can simply resume.
        this.contract = applied;
        this.headerPanel.setContract(applied);
        // An invalid or NONE contract always tears the extra content down, whether or not the
        // chart is visible.
        if (!this.contract.isValid()) {
            deactivateContent();
        } else if (this.chartVisible) {
            deactivateContent();
            activateContent();
        }
        this.orderEntryPanel.setContract(applied);
        refreshTitle();
        invalidate();
        validate();
        repaint();
    }

    private void closeContractDialog() {
        if (this.contractDialog == null) {
            return;
        }
        this.contractDialog.close();
        this.contractDialog = null;
    }

    /**
     * Any earlier dialog is closed before a new one replaces it, and the status message is
     * cleared.
     */
    private void showUnsupported(Instrument2 instrument) {
        if (this.contractDialog != null) {
            this.contractDialog.close();
        }
        String message = Language.get("Contract_is_not_supported") + "\n" + instrument.getDisplayName();
        this.contractDialog = new ContractDialog(message, this);
        setStatusMessage("", null);
    }

    private void registerListeners() {
        this.selectionHub.addListener(this.actionPanel);
        this.selectionHub.addListener(GroupRegistry.getInstance());
        this.selectionHub.addListener(this.leftButtons);
        this.selectionHub.addListener(this.rightButtons);
        this.selectionHub.addListener(this.chartPanel);
        GroupRegistry.getInstance().addListener(this);
    }

    public void applyConfig() {
        // Config changes are ignored while the window is hidden. The applyConfig after the window
        // is shown picks up the current config.
        if (!isVisible()) {
            return;
        }
        this.headerPanel.refresh();
        this.actionPanel.refresh();
        this.rightButtons.refresh();
        this.leftButtons.refresh();
        this.ticketWatcher.start();
        // Each setter also syncs the matching menu check box. The book data panel depends on books
        // visibility, so its shown state follows the books setting.
        setBookDataVisible(this.config.isBookDataVisible());
        setActionPanelVisible(this.config.isButtonsVisible());
        setFirstMenuVisible(this.config.isHeaderVisible());
        setChartPanelHidden(!this.config.isChartVisible());
        setBooksVisible(this.config.isBooksVisible());
        setOrderStatusVisible(this.config.isOrderStatusVisible());
        updateBookViews();
        this.traverser.refresh();
        this.mainPanel.refresh();
    }

    private void updateBookViews() {
        this.secondBook.setRowCount(this.config.getBookRows());
        this.firstBook.setRowCount(this.config.getBookRows());
    }

    public IntegratedTicketWindow(TicketDataModel model)
    {
        super(ClientContext.get(), TITLE, model.getGroupLink().getName(), WindowKind.INTEGRATED_TICKET, WindowDefaults.TICKET);
        this.context = ClientContext.get();
        this.dataModel = model;
        model.getGroupLink().attach(this);
        this.hotkeyManager = (HotkeyHandler) model.getHotkeyHandler();
        this.config = this.context.getSettings().getTraderSettings().getIntegratedTicketConfig();
        // Must run before the header panel is built from the same config.
        removeBrokenQuoteElements(this.config);
        // The observer registered here is removed in destroy.
        this.config.getChangeNotifier().addObserver(this.configObserver);
        this.headerPanel = new HeaderPanel(this, this.config, this.dataModel, this.hotkeyManager, getWindowContext());
        this.bookDataPanel = new DefaultBookDataPanel(this, this.config, this.contract, model.getGroupLink().getId());
        TicketBookListener bookListener = new TicketBookListener(this);
        BookSettingsModel smartBookModel = new BookSettingsListener(this);
        smartBookModel.setSettings(smartBookModel.getSettings());
        // Both books share one listener, one settings model and the header quote table. The char
        // and number arguments are the only things that tell them apart.
        this.secondBook = new BookView(getHotkeyMgr(), this, bookListener, '2', 32, smartBookModel, null);
        this.firstBook = new BookView(getHotkeyMgr(), this, bookListener, '1', 33, smartBookModel, null);
        this.secondBook.setShowTitle(false);
        this.firstBook.setShowTitle(false);
        this.secondBook.setQuoteTable(this.headerPanel.getQuotePanel().getTable());
        this.firstBook.setQuoteTable(this.headerPanel.getQuotePanel().getTable());
        this.secondBookHandler = new BookHandler(this, this.secondBook);
        this.firstBookHandler = new BookHandler(this, this.firstBook);
        this.rightButtons = new ButtonPanel(this, this.config, this.config.getRightButtons(), Tags.RIGHT_BUTTONS);
        this.leftButtons = new ButtonPanel(this, this.config, this.config.getLeftButtons(), Tags.LEFT_BUTTONS);
        this.mainPanel = new SplitPanelController(this, this.leftButtons, this.bodyPanel, this.rightButtons);
        this.selectionHub = new SelectionHub(this.hotkeyManager, this);
        this.actionPanel = new ActionButtonPanel(this.config, this.config.getActionButtons());
        this.chartPanel = new OrderStatusBar(this.config, this);
        this.orderEntryPanel = new OrderEntryPanel(this.config, this.selectionHub, this.hotkeyManager);
        // The leaf is created before the menu bar is built, because hotkeyManager reads its
        // preferences item.
        this.bookManager = ActivityRegistry.instance.createLeaf(this);
        hotkeyManager();
        buildLayout();
        setTitlePanel(new TitleBarPanel(this, this, Tags.INTEGRATED_TICKET.getName()));
        attachListeners();
        this.contentWrapper.addComponentListener(this.resizeListener);
        // Value 2 is WindowConstants.DISPOSE_ON_CLOSE.
        setDefaultCloseOperation(2);
        // The traverser is created after buildLayout, so it is built over the fully populated
        // content pane.
        this.traverser = TraversalSupport.create(new TraversalRoot(this), getContentPane());
        this.focusHandler = new FocusHandler(this);
        this.headerPanel.setFocusHandler(this.focusHandler);
    }

    /**
     * Updates the menu and the config, then notifies observers so applyConfig runs.
     */
    private void setPrimaryOption(boolean flag) {
        this.menuBar.setPrimaryOptionSelected(flag);
        this.config.setPrimaryOption(flag);
        this.config.getChangeNotifier().notifyChanged();
    }

    private void setSecondaryOption(boolean flag) {
        this.menuBar.setSecondaryOptionSelected(flag);
        this.config.setSecondaryOption(flag);
        this.config.getChangeNotifier().notifyChanged();
    }

    /**
     * Iterator removal lets entries be dropped while the list is walked. The config is cleaned
     * before any panel reads it in the constructor.
     */
    private static void removeBrokenQuoteElements(IntegratedTicketConfig config) {

        // clean saved config from broken elements, which refer to an index of quotes
        // that has been removed in the past

        for (Iterator<QuoteElement> it = config.getQuoteElements().iterator(); it.hasNext();) {
            QuoteElement elem = it.next();
            if (elem.getQuote() == null) {
                it.remove();
            }
        }
    }

    private void buildLayout() {
        JPanel actionContainer = new JPanel(new BorderLayout(0, 0));
        actionContainer.add(Box.createRigidArea(new Dimension(3, 3)), BorderLayout.NORTH);
        actionContainer.add(this.actionPanel, BorderLayout.SOUTH);
        JPanel statusContainer = new JPanel(new BorderLayout(0, 0));
        statusContainer.add(Box.createRigidArea(new Dimension(3, 3)), BorderLayout.NORTH);
        statusContainer.add(this.chartPanel, BorderLayout.SOUTH);
        JPanel topRow = new JPanel(new BorderLayout(0, 0));
        topRow.add(actionContainer, BorderLayout.NORTH);
        topRow.add(statusContainer, BorderLayout.SOUTH);
        this.bottomPanel.add(topRow, BorderLayout.NORTH);
        this.bottomPanel.add(this.orderEntryPanel, BorderLayout.SOUTH);
        this.secondBook.setOrderEntry(this.orderEntryPanel);
        this.firstBook.setOrderEntry(this.orderEntryPanel);
        // The extra panel sits between the two books. Part 0 starts at 0.2 and part 1 at 0.8. The
        // initial ratios are stored alongside the current ones.
        this.splitPane.setPanelLimit(MAX_PANELS);
        this.splitPane.addSplitListener((MultiSplitListener) this);
        JPanel bookContainer = new JPanel(new BorderLayout());
        this.menuButtons = new MdButtonsController(true, false);
        JComponent menuComponent = this.menuButtons.getComponent();
        menuComponent.setBorder(BorderFactory.createEmptyBorder(0, 2, 4, 0));
        this.secondBook.setMdButtons(this.menuButtons);
        bookContainer.add(menuComponent, BorderLayout.NORTH);
        bookContainer.add(this.secondBook, BorderLayout.CENTER);
        this.splitPane.add(bookContainer);
        this.splitPane.add(this.extraPanel);
        this.splitPane.add(this.firstBook);
        this.contentWrapper.add(this.bookDataPanel, BorderLayout.NORTH);
        this.contentWrapper.add(this.splitPane, BorderLayout.CENTER);
        List splitArr = this.splitPane.getParts();
        this.splitPane.setProportional(true);
        this.splitPane.setRatio((SplitPart) splitArr.get(0), SPLIT_RATIO);
        this.splitPane.setInitialRatio((SplitPart) splitArr.get(0), SPLIT_RATIO);
        this.splitPane.setRatio((SplitPart) splitArr.get(1), 0.8d);
        this.splitPane.setInitialRatio((SplitPart) splitArr.get(1), 0.8d);
        JPanel headerWrapper = new JPanel(new BorderLayout());
        headerWrapper.add(this.headerPanel, BorderLayout.NORTH);
        headerWrapper.add(this.contentWrapper, BorderLayout.CENTER);
        this.bodyPanel.add(headerWrapper, BorderLayout.CENTER);
        this.bodyPanel.add(this.bottomPanel, BorderLayout.SOUTH);
        this.extraPanel.add(this.toolBarPanel, BorderLayout.NORTH);
        JPanel statusBar = new JPanel();
        // Axis value 2 is BoxLayout.LINE_AXIS, so the status bar lays out horizontally with the
        // message on the left.
        statusBar.setLayout(new BoxLayout(statusBar, 2));
        statusBar.add(this.messageLabel);
        statusBar.add(Box.createHorizontalGlue());
        Container content = getContentPane();
        content.add(Box.createVerticalStrut(3), BorderLayout.NORTH);
        content.add(this.mainPanel, BorderLayout.CENTER);
        content.add(statusBar, BorderLayout.SOUTH);
    }

    public void showExtraPanel(JPanel panel) {
        this.extraPanel.add(panel, BorderLayout.CENTER);
        this.extraPanel.setVisible(true);
    }

    private void attachListeners() {
        addWindowListener(new OptionChain(this));
        this.ticketWatcher = new TicketWatcher(this);
        this.orderEntryPanel.addChangeListener(this.orderChangeListener);
        this.bookDataPanel.addQuoteListener(this.quoteListener);
        this.contentWrapper.addComponentListener(new CurrencyKey(this));
        this.context.register(this.config.getWindowId(), this);
        registerListeners();
    }

    private void hotkeyManager() {
        PreferencesItem preferences = this.bookManager.getPreferencesItem();
        preferences.setEnabled(false);
        ConfigMenu configureMenu = new ConfigMenu("Configure");
        this.config.fillConfigureMenu(configureMenu);
        this.menuBar = new TicketMenuBar(this, preferences, configureMenu);
        getRootPane().setJMenuBar(this.menuBar);
    }

    public void setMenuBarVisible(boolean visible) {
        this.menuBar.setFullMode(visible);
    }

    @Override
    public void suspendUpdates() {
        super.suspendUpdates();
        this.headerPanel.suspend();
        this.chartPanel.suspend();
    }

    @Override
    public void resumeUpdates() {
        super.resumeUpdates();
        this.headerPanel.resume();
        this.chartPanel.resume();
        loadContent();
    }

    @Override
    public Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }

    public void onClose() {
        destroy();
    }

    /**
     * The saved content is cleared before anything is torn down. Listeners are unregistered before
     * their sources are destroyed, and the frame is disposed last.
     */
    void destroy() {
        Log.info("destroying IntegratedTicket");
        refreshContent(false);
        unregisterListeners();
        this.config.getChangeNotifier().removeObserver(this.configObserver);
        this.ticketWatcher.stop();
        this.secondBook.destroy();
        this.firstBook.destroy();
        this.rightButtons.destroy();
        this.leftButtons.destroy();
        this.bookDataPanel.destroy();
        Log.dispose(this.bookManager);
        this.actionPanel.destroy();
        this.headerPanel.destroy();
        this.dataModel.destroy();
        this.orderEntryPanel.destroy();
        if (this.contractDialog != null) {
            this.contractDialog.close();
        }
        this.chartPanel.destroy();
        this.menuButtons.destroy();
        dispose();
        Log.release(this);
    }

    private void unregisterListeners() {
        this.orderEntryPanel.removeChangeListener(this.orderChangeListener);
        this.bookDataPanel.removeQuoteListener(this.quoteListener);
        this.context.unregister(this.config.getWindowId(), this);
        this.selectionHub.removeListener(this.actionPanel);
        this.selectionHub.removeListener(GroupRegistry.getInstance());
        this.selectionHub.removeListener(this.leftButtons);
        this.selectionHub.removeListener(this.rightButtons);
        this.selectionHub.removeListener(this.chartPanel);
        GroupRegistry.getInstance().removeListener(this);
    }

    @Override
    public AbstractContent getContent() {
        return getWindowConfiguration().getContentOfType(IntegratedTicketContent.class);
    }

    public void setToolBar(boolean visible, JToolBar toolBar) {
        if (visible) {
            this.toolBarPanel.add((Component) toolBar, BorderLayout.CENTER);
            this.toolBarPanel.setBackground(toolBar.getBackground());
        } else {
            this.toolBarPanel.remove(toolBar);
        }
        // Hiding and re-showing the toolbar holder forces it to lay out again after a toolbar is
        // added or removed.
        this.toolBarPanel.setVisible(false);
        this.toolBarPanel.setVisible(true);
    }

    /**
     * Forces the split pane and its parent to lay out again without changing the stored ratio of
     * the first part.
     */
    public void refreshSplit() {
        SplitPart part = (SplitPart) this.splitPane.getParts().get(0);
        double ratio = part.getRatio();
        // Moving the ratio away and then back makes the part register a change, even though the
        // final ratio is the same as before. The split is then laid out again with its current
        // proportions.
        part.setRatio(ratio + 1.0d);
        part.setRatio(ratio);
        this.splitPane.invalidate();
        this.splitPane.validate();
        this.splitPane.repaint();
        Container container = this.splitPane.getParent();
        if (container != null) {
            container.validate();
            container.repaint();
        }
    }

    /**
     * The onShow handlers only flip the config flag and notify observers. The visible change
     * happens in applyConfig.
     */
    void onShowHeaderPanel() {
        IntegratedTicketConfig integratedTicketConfig = this.config;
        boolean z = !this.config.isHeaderVisible();

        integratedTicketConfig.setHeaderVisible(z);
        this.config.getChangeNotifier().notifyChanged();
    }

    private void setFirstMenuVisible(boolean visible) {
        this.menuBar.setHeaderChecked(visible);
    }

    void onShowLevel2Panel() {
        IntegratedTicketConfig integratedTicketConfig = this.config;
        boolean z = !this.config.isBooksVisible();

        integratedTicketConfig.setBooksVisible(z);
        this.config.getChangeNotifier().notifyChanged();
    }

    private void setBooksVisible(boolean visible) {
        boolean v = visible;
        // The split listener is detached while parts are shown or hidden from code. Otherwise
        // onSplitChanged would write collapse states back into the config and flags. It is
        // re-attached below.
        this.splitPane.removeSplitListener((MultiSplitListener) this);
        if (v) {
            this.splitPane.showComponent(this.secondBook);
            this.splitPane.showComponent(this.firstBook);
            // Showing the books while the chart is off keeps the extra panel hidden. The split
            // pane is hidden only when both the books and the chart are off.
            if (!this.chartVisible) {
                this.splitPane.hideComponent(this.extraPanel);
            }
            this.splitPane.setVisible(true);
        } else if (this.chartVisible) {
            this.splitPane.hideComponent(this.secondBook);
            this.splitPane.hideComponent(this.firstBook);
        } else {
            // nothing left to show in the split pane
            this.splitPane.setVisible(false);
        }
        this.menuBar.setBooksChecked(visible);
        this.booksVisible = visible;
        this.splitPane.addSplitListener((MultiSplitListener) this);
        repaint();
        validate();
    }

    void onShowChartPanel() {
        IntegratedTicketConfig integratedTicketConfig = this.config;
        boolean z = !this.config.isChartVisible();

        integratedTicketConfig.setChartVisible(z);
        this.config.getChangeNotifier().notifyChanged();
    }

    /**
     * Mirror of setBooksVisible for the extra panel. With both books and chart off, the whole
     * split pane is hidden instead of leaving an empty split.
     */
    private void setChartPanelHidden(boolean hidden) {
        boolean v = hidden;
        this.splitPane.removeSplitListener((MultiSplitListener) this);
        if (v) {
            if (this.booksVisible) {
                this.splitPane.hideComponent(this.extraPanel);
            } else {
                this.splitPane.setVisible(false);
            }
        } else {
            this.splitPane.showComponent(this.extraPanel);
            if (!this.booksVisible) {
                this.splitPane.hideComponent(this.secondBook);
                this.splitPane.hideComponent(this.firstBook);
            }
            this.splitPane.setVisible(true);
        }
        this.menuBar.setChartChecked(!hidden);
        this.chartVisible = !hidden;
        this.splitPane.addSplitListener((MultiSplitListener) this);
        repaint();
        validate();
    }

    /**
     * Idempotent: the panelsActive flag keeps repeated calls from attaching the leaf or adding the
     * toolbar panel twice.
     */
    private void activateContent() {
        if (!this.panelsActive) {
            this.panelsActive = true;
            // Whether panels must be created is read before attach, so the creation step runs only
            // the first time this leaf is initialized.
            boolean createPanels = !this.bookManager.isInitialized();
            this.extraPanel.add(this.toolBarPanel, BorderLayout.NORTH);
            this.bookManager.attach();
            this.extraPanel.setVisible(true);
            this.bookManager.setContract(this.contract);
            if (createPanels) {
                this.bookManager.createPanels();
            }
        }
    }

    /**
     * Idempotent counterpart of activateContent. It empties the extra panel and the toolbar, so
     * activateContent has to add the toolbar panel back.
     */
    private void deactivateContent() {
        if (this.panelsActive) {
            this.panelsActive = false;
            this.extraPanel.setVisible(false);
            this.extraPanel.removeAll();
            this.toolBarPanel.removeAll();
            this.bookManager.detach();
        }
    }

    private void applyContract(Instrument2 contract) {
        if (this.secondBookHandler.isActive() || this.firstBookHandler.isActive()) {
            // Same contract and a refresh already pending: the book data panel is resumed instead
            // of being handed the contract again. Any other case loads the contract and marks a
            // refresh as pending.
            if (this.needsRefresh && this.contract == contract) {
                this.bookDataPanel.setSuspended(false);
            } else {
                this.bookDataPanel.setContract(contract);
                this.needsRefresh = true;
            }
            validate();
            return;
        }
        // No book handler is active but a refresh is pending, so the panel is suspended rather
        // than cleared. A later activation with the same contract can then resume it.
        if (this.needsRefresh) {
            this.bookDataPanel.setSuspended(true);
            validate();
            return;
        }
        validate();
    }

    /**
     * The button panels follow the menu check box directly and are not written to config here.
     */
    void onShowRightBttnPanel() {
        if (!this.menuBar.isRightButtonsChecked()) {
            this.mainPanel.hideRightButtons();
        } else {
            this.mainPanel.showRightButtons();
        }
    }

    void onShowLeftBttnPanel() {
        if (!this.menuBar.isLeftButtonsChecked()) {
            this.mainPanel.hideLeftButtons();
        } else {
            this.mainPanel.showLeftButtons();
        }
    }

    void onShowBookDataPanel() {
        IntegratedTicketConfig integratedTicketConfig = this.config;
        boolean z = !this.config.isBookDataVisible();

        integratedTicketConfig.setBookDataVisible(z);
        this.config.getChangeNotifier().notifyChanged();
    }

    private void setBookDataVisible(boolean visible) {
        // The book data panel is shown only when both it and the books are enabled. The menu
        // receives both flags.
        boolean z;
        BookDataPanel bookDataPanel2 = this.bookDataPanel;
        if (visible) {
            z = this.config.isBooksVisible();
        } else {
            z = false;
        }
        bookDataPanel2.setVisible(z);
        this.menuBar.setBookDataChecked(visible, this.config.isBooksVisible());
    }

    void onShowButtonsPanel() {
        IntegratedTicketConfig integratedTicketConfig = this.config;
        boolean z = !this.config.isButtonsVisible();

        integratedTicketConfig.setButtonsVisible(z);
        this.config.getChangeNotifier().notifyChanged();
    }

    private void setActionPanelVisible(boolean visible) {
        this.actionPanel.setVisible(visible);
        this.menuBar.setButtonsChecked(visible);
    }

    private void setOrderStatusVisible(boolean visible) {
        boolean z = this.chartPanel.isVisible();
        this.chartPanel.setVisible(visible);
        // The order status is cleared only on a change from visible to hidden, not on repeated
        // hide calls.
        if (!visible && z) {
            this.orderEntryPanel.getActions().clearStatus();
        }
    }

    void onShowOep() {
        this.orderEntryPanel.setExpanded(this.menuBar.isOrderEntryChecked());
    }

    private void syncOrderEntryState() {
        this.menuBar.setOrderEntryChecked(this.orderEntryPanel.isExpanded());
    }

    /**
     * Only collapse events on the first part of this window's split pane are handled. Index 0 maps
     * to the books and index 1 to the chart. The config is updated without notifying observers.
     */
    public void onSplitChanged(SplitEvent event) {
        if (event.getSource() != this.splitPane) {
            return;
        }
        boolean collapsed = event.isCollapsed();
        if (event.getPart() != ((SplitPart) this.splitPane.getParts().get(0))) {
            return;
        }
        if (event.getIndex() == 0) {
            this.menuBar.setBooksChecked(!collapsed);
            this.config.setBooksVisible(!collapsed);
            this.booksVisible = !collapsed;
        } else if (event.getIndex() == 1) {
            this.menuBar.setChartChecked(!collapsed);
            this.config.setChartVisible(!collapsed);
            this.chartVisible = !collapsed;
        }
    }

    public void refresh() {
    }

    public void onCloseRequest(boolean checkSaved) {
        destroy();
    }

    public void setPinkMode(boolean pink) {
        this.headerPanel.getQuotePanel().getTable().goPink(pink);
        this.secondBook.getTable().goPink(pink);
        this.firstBook.getTable().goPink(pink);
    }

    /**
     * Updates are suspended before saving, so the panels stop changing while their state is
     * captured. With false, the stored content is cleared instead of written.
     */
    public void refreshContent(boolean saveConfig) {
        suspendUpdates();
        saveConfiguration(saveConfig);
    }

    public void onFontChanged(Font font) {
    }

    public void onContractSelected(Instrument2 contract) {
        setContract(contract);
    }

    public SelectionProvider getSelectionProvider() {
        return this.selectionHub;
    }

    public JFrame asFrame() {
        return this;
    }

    public ActivityInfo getActivity() {
        return null;
    }

    public Component getHeaderComponent() {
        return getHeaderPanel().getFocusComponent();
    }

    public WindowContext getWindowContext() {
        return this;
    }

    public IRestrictedWindow.Type getRestrictionType() {
        return IRestrictedWindow.Type.INTEGRATED_TICKET_WINDOW;
    }

    public String getTagName() {
        return Tags.INTEGRATED_TICKET.getName();
    }

    private void saveConfiguration(boolean all) {
        WindowConfiguration config = getWindowConfiguration();
        config.setRestoreWindow(all);
        IntegratedTicketContent content = (IntegratedTicketContent) config.getContentOfType(IntegratedTicketContent.class);
        // A non-persistent save or a hidden window clears the stored content, so a later load
        // opens fresh.
        if (!all || !isVisible()) {
            content.clear();
            return;
        }
        // Only split parts 0 and 1 are stored. They match the two ratios set in buildLayout.
        content.setConidExchange(new ConidExchangePair(getDataModel().getContract()));
        content.setGroupId(this.dataModel.getGroupLink().getId());
        content.setLeftButtonsVisible(this.mainPanel.isLeftButtonsVisible());
        content.setRightButtonsVisible(this.mainPanel.isRightButtonsVisible());
        content.setLeftButtonsWidth(this.mainPanel.getLeftButtonsWidth());
        content.setRightButtonsWidth(this.mainPanel.getRightButtonsWidth());
        content.setOrderEntryExpanded(this.orderEntryPanel.isExpanded());
        List splitArr = this.splitPane.getParts();
        content.setFirstSplit(((SplitPart) splitArr.get(0)).getRatio());
        content.setSecondSplit(((SplitPart) splitArr.get(1)).getRatio());
    }

    private void loadContent() {
        // Saved content is applied only when the window configuration holds exactly one content
        // and it is of this type, and only when that content is not empty. Every other case opens
        // fresh content. Both paths run later on the Swing event thread.
        boolean duplicate = true;
        WindowConfiguration config = getWindowConfiguration();
        if (config.getContentCount() == 1) {
            if (IntegratedTicketContent.class.isInstance(config.getContent(0))) {
                duplicate = false;
            }
        }
        IntegratedTicketContent content = (IntegratedTicketContent) config.getContentOfType(IntegratedTicketContent.class);
        if (!duplicate && !content.isEmpty()) {
            applyContentLater(content);
        } else {
            openContentLater();
        }
    }

    void applyContentLater(IntegratedTicketContent content) {
        SwingUtilities.invokeLater(new OptionLeaf2(this, content));
    }

    private void openContentLater() {
        SwingUtilities.invokeLater(new ExpiryGroup(this));
    }

    public void setStatusMessage(String message, Color color) {
        // An empty message hides the label. A null color makes it transparent and leaves the
        // previous background in place.
        boolean visible = !Log.isEmpty(message);
        if (visible) {
            this.messageLabel.setText("  " + message);
            // The background is set only for a non-null color.
            boolean opaque = color != null;
            if (opaque) {
                this.messageLabel.setBackground(color);
            }
            this.messageLabel.setOpaque(opaque);
        }
        this.messageLabel.setVisible(visible);
    }

    public OrderActions getOrderActions() {
        return this.orderEntryPanel.getActions();
    }

    static void runSyncOrderEntryState(IntegratedTicketWindow window) {
        window.syncOrderEntryState();
    }

    static BookView getSecondBook(IntegratedTicketWindow window) {
        return window.secondBook;
    }

    static BookView getFirstBook(IntegratedTicketWindow window) {
        return window.firstBook;
    }

    static void runUpdateBookViews(IntegratedTicketWindow window) {
        window.updateBookViews();
    }

    static JPanel getExtraPanel(IntegratedTicketWindow window) {
        return window.extraPanel;
    }

    static Instrument2 getContractOf(IntegratedTicketWindow window) {
        return window.contract;
    }

    static void runDeactivate(IntegratedTicketWindow window) {
        window.deactivateContent();
    }

    /**
     * Returns the flag it stored so callers can use the assignment as an expression.
     */
    static boolean setChartFlag(IntegratedTicketWindow window, boolean flag) {
        window.chartVisible = flag;
        return flag;
    }

    static void runActivate(IntegratedTicketWindow window) {
        window.activateContent();
    }

    static TicketDataModel getDataModelOf(IntegratedTicketWindow window) {
        return window.dataModel;
    }

    static IntegratedTicketConfig getConfigOf(IntegratedTicketWindow window) {
        return window.config;
    }

    static BookDataPanel getBookDataPanelOf(IntegratedTicketWindow window) {
        return window.bookDataPanel;
    }

    static void runSetPrimaryOption(IntegratedTicketWindow window, boolean flag) {
        window.setPrimaryOption(flag);
    }

    static void runSetSecondaryOption(IntegratedTicketWindow window, boolean flag) {
        window.setSecondaryOption(flag);
    }

    static boolean isLayoutReady(IntegratedTicketWindow window) {
        return window.layoutReady;
    }

    /**
     * Returns the value stored, like setChartFlag.
     */
    static boolean setLayoutReady(IntegratedTicketWindow window, boolean ready) {
        window.layoutReady = ready;
        return ready;
    }

    static HeaderPanel getHeaderPanelOf(IntegratedTicketWindow window) {
        return window.headerPanel;
    }

    static JPanel getContentWrapperOf(IntegratedTicketWindow window) {
        return window.contentWrapper;
    }

    static SplitController getMainPanelOf(IntegratedTicketWindow window) {
        return window.mainPanel;
    }

    static OrderEntryPanel getOrderEntryOf(IntegratedTicketWindow window) {
        return window.orderEntryPanel;
    }

    static MultiSplitPane getSplitPaneOf(IntegratedTicketWindow window) {
        return window.splitPane;
    }

    static TicketWatcher getTicketWatcher(IntegratedTicketWindow window) {
        return window.ticketWatcher;
    }

    static void applyContractOf(IntegratedTicketWindow window, Instrument2 instrument2) {
        window.applyContract(instrument2);
    }
}
