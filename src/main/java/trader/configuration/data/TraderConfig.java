package trader.configuration.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import jclient.Instrument2;
import jclient.ClientContext;

import jcolumn.Columns;
import jcolumn.Layout;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;

import jfa.ModDefFAParams;

import pelbetec.CancelAllOrdersAction;
import pelbetec.CheckMarginAction;
import pelbetec.ClosePositionAction;
import pelbetec.CreateOrdersAction;
import pelbetec.HotkeyMgr;
import pelbetec.ReversePositionAction;
import pelbetec.ShowAccountAction;
import pelbetec.TransmitAllAction;

import trader.common.data.QuoteData;
import trader.common.data.table.DataColumn;
import trader.common.order.OrderInfo;
import trader.common.order.OrderKind;
import trader.common.order.OrderRecord;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ButtonsNode;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;
import trader.option.action.AddUnderlyingHotkey;

/**
 * Base for trader window settings; fields with m_ are persisted, transient ones are rebuilt at
 * runtime.
 */
public abstract class TraderConfig extends AbstractMenuToolbarConfiguration implements TraderSettings {

    public static final int CURRENT_VERSION = 2;

    private HotkeyMgr m_hotkeyMgr;
    private ButtonsMgr m_buttonsMgr;
    private ExecTableColumnMgr m_execColumnMgr;
    private boolean m_showUnderlying = true;
    private boolean m_jumpMouseToOrder = false;
    private boolean m_allowMutlipleUntransmittedOrders = false;
    private boolean m_destroyInactiveOrders = true;
    private boolean m_showButtonsPanel = true;
    private boolean m_foldButtonsPanel = true;
    private boolean m_showCustomerPanel = false;
    private int m_version;
    private ArQuoteElements m_quoteArray;
    private final transient ConfigContext context;
    private transient ConfigPresenter presenter = null;
    private transient Layout layout;
    private final transient ExecTableColumnCollection.WinType winType;
    private transient ConfigChangeNotifier changeNotifier;

    public final HotkeyMgr getHotkeyMgr() {
        return m_hotkeyMgr;
    }

    public final ButtonsMgr getButtonsMgr() {
        return m_buttonsMgr;
    }

    public final boolean isShowUnderlying() {
        return m_showUnderlying;
    }
    public final boolean isJumpMouseToOrder() {
        return m_jumpMouseToOrder;
    }

    public final int getVersion() {
        return m_version;
    }

    public final ConfigContext getContext() {
        return context;
    }

    public final ArQuoteElements getQuoteArray() {
        return m_quoteArray;
    }

    public final boolean isShowButtonsPanel() {
        return m_showButtonsPanel;
    }

    public final boolean isFoldButtonsPanel() {
        return m_foldButtonsPanel;
    }

    public final boolean isShowCustomerPanel() {
        return m_showCustomerPanel;
    }

    // the customer panel is called the dashboard by the windows showing it
    public final boolean isDashboardVisible() {
        return m_showCustomerPanel;
    }

    public void setDashboardVisible(boolean visible) {
        setShowCustomerPanel(visible);
        getChangeNotifier().notifyChanged();
    }

    public ConfigChangeNotifier getChangeNotifier() {
        if (changeNotifier == null) {
            changeNotifier = new ConfigChangeNotifier();
        }
        return changeNotifier;
    }

    public final boolean isButtonsEnabled() {
        return null != m_buttonsMgr && m_buttonsMgr.isEnabled();
    }

    public final ExecTableColumnCollection.WinType getWinType() {
        return winType;
    }

    public final boolean isDestroyInactiveOrders() {
        return m_destroyInactiveOrders;
    }

    public boolean isAllowMultipleUntransmittedOrders() {
        return m_allowMutlipleUntransmittedOrders;
    }

    public final ExecTableColumnMgr getExecColumnMgr() {
        return m_execColumnMgr;
    }

    /**
     * Not tied to CURRENT_VERSION, which is 2.
     */
    public int getVersionCount() {
        return 4;
    }

    public boolean isSupportsNewLayout() {
        return false;
    }

    public final void setShowButtonsPanel(boolean bShowButtonsPanel) {
        m_showButtonsPanel = bShowButtonsPanel;
    }

    public final void setFoldButtonsPanel(boolean bFoldButtonsPanel) {
        m_foldButtonsPanel = bFoldButtonsPanel;
    }

    public final void setShowUnderlying(boolean bShowUnderlying) {
        m_showUnderlying = bShowUnderlying;
    }
    public final void setJumpMouseToOrder(boolean bJumpMouseToOrder) {
        m_jumpMouseToOrder = bJumpMouseToOrder;
    }

    public final void setDestroyInactiveOrders(boolean y) {
        m_destroyInactiveOrders = y;
    }

    public final void setAllowMultipleUntransmittedOrders(boolean multipleUntransmitted) {
        m_allowMutlipleUntransmittedOrders = multipleUntransmitted;
    }

    protected abstract HotkeyMgr createHotkeyMgr();

    protected ButtonsMgr createConfiguredButtonsMgr() {
        return createButtonsMgr();
    }

    public TraderConfig(ConfigContext context) {
        this(context, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    public TraderConfig(ConfigContext context, ExecTableColumnCollection.WinType winType) {
        this.context = context;
        this.winType = winType;
    }

    // The configurations kept in the trader settings belong to no one window: their context is
    // the client's, and they start with an empty layout (a quote matrix's: its windows' layout).
    private transient TraderType traderType;
    private transient ConfigCategory category;
    private boolean m_defaultFlag = true;
    private int m_allocationLevel = 1;
    private final transient List<JComponent> tabs = new ArrayList<>();
    private final transient List<SettingsPage> settingsPages = new ArrayList<>();

    public TraderConfig(TraderType traderType, ExecTableColumnCollection.WinType winType) {
        this(new ClientConfigContext(Layout::new), winType);
        this.traderType = traderType;
    }

    public TraderConfig(ConfigCategory category) {
        this(new ClientConfigContext(category == ConfigCategory.QUOTE_MATRIX ? jcolumn.ColumnRegistry.QUOTE_MATRIX::getLayout : Layout::new),
                ExecTableColumnCollection.WinType.UNKNOWN);
        this.category = category;
    }

    public TraderType getTraderType() {
        return traderType;
    }

    public ConfigCategory getCategory() {
        return category;
    }

    public boolean isDefaultFlag() {
        return m_defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        m_defaultFlag = defaultFlag;
    }

    /** Below 1 the session's account is an allocation (advisor) account. */
    public int getAllocationLevel() {
        return m_allocationLevel;
    }

    public boolean isResizable() {
        return true;
    }

    public boolean isSavable() {
        return true;
    }

    public boolean isClosable() {
        return true;
    }

    public boolean isSupported() {
        return false;
    }

    /** Called by the trader settings once loaded; a first run starts from the defaults. */
    public void initialize(ClientContext clientContext) {
        init(clientContext);
        if (clientContext.isFirstRun()) {
            loadDefaults();
        }
    }

    public void loadDefaults() {
        m_showButtonsPanel = true;
        m_foldButtonsPanel = true;
    }

    /** Drops what was built for the session's windows; initialize builds it again. */
    public void release() {
        presenter = null;
        tabs.clear();
        settingsPages.clear();
    }

    /** Adds the window's settings tabs; a window without tabs of its own adds none. */
    public void initTabs() {
    }

    protected void addTab(JComponent tab) {
        tabs.add(tab);
    }

    /** The settings dialog tabs, made on first demand. */
    public List<JComponent> getTabs() {
        if (tabs.isEmpty())
            initTabs();
        return tabs;
    }

    /** Adds the window's settings pages; a window without pages of its own adds none. */
    public void initSettingsPages() {
    }

    protected void addSettingsPage(SettingsPage page) {
        settingsPages.add(page);
    }

    /** The settings dialog pages, made on first demand. */
    public List<SettingsPage> getSettingsPages() {
        if (settingsPages.isEmpty())
            initSettingsPages();
        return settingsPages;
    }

    public LayoutSettings createLayoutSettings() {
        return new DefaultLayoutSettings(getContext(), getLayout());
    }

    public jtable.layout.LayoutKind getLayoutKind() {
        return jtable.layout.LayoutKind.STANDARD;
    }

    /** A second buttons manager, for windows with another button row; none by default. */
    protected ButtonsMgr createExtraButtonsMgr() {
        return null;
    }


    public void addSymbol(String symbol) {
        m_quoteArray.addSymbol( symbol);
    }

    public void addQuoteWithData(String symbol, QuoteData data) {
        m_quoteArray.addSymbolWithData( symbol, data);
    }

    public void addElement(Object e, Instrument2 contract) {
        m_quoteArray.addElement( e, contract);
    }

    public Columns getColumns() {
        return getLayout().getColumns();
    }


    /**
     * Changing this flag refreshes the view at once, unlike the other setters.
     */
    public void setShowCustomerPanel(boolean bShowCustomerPanel) {
        m_showCustomerPanel = bShowCustomerPanel;
        refreshView();
    }

    /**
     * Managers and the quote array are created only when absent, so loaded settings are kept; the
     * hotkey manager must exist before the buttons manager is initialised with it.
     */
    public void init(ClientContext clientContext) {

        if ( null == m_hotkeyMgr) {
            m_hotkeyMgr = createHotkeyMgr();
        }
        m_hotkeyMgr.init(clientContext);

        if ( null == m_buttonsMgr) {
            m_buttonsMgr = createConfiguredButtonsMgr();
        }
        
        if ( null != m_buttonsMgr) {
            m_buttonsMgr.init( m_hotkeyMgr, context.getOwner());
        }

        if ( null == m_execColumnMgr) {
            m_execColumnMgr = new ExecTableColumnMgr( new ExecTableColumnCollection());
        }

        if ( null == m_quoteArray) {
            m_quoteArray = new ArQuoteElements();
        }
        m_quoteArray.init();

        // Settings saved before version 2 had no customer-panel flag, so it is taken from the
        // client UI settings once; the version is then bumped so this runs only for them.
        if ( m_version < 2) {
            m_showCustomerPanel = clientContext.getSettings().getUISettings().getShowCustomerPanel();
        }
        m_version = CURRENT_VERSION;
    }


    /**
     * refreshes the buttons mgr and the hotkey mgr,
     * then shows the panels if the settings are loaded
     */
    public void refreshLayout() {
        // Uses createButtonsMgr(), which returns null by default, unlike init() which uses
        // createConfiguredButtonsMgr().
        if ( null == m_buttonsMgr) {
            m_buttonsMgr = createButtonsMgr();
            if ( null != m_buttonsMgr) {
                m_buttonsMgr.init( m_hotkeyMgr, context.getOwner());
            }
        }
        
        if ( null != m_buttonsMgr) {
            m_buttonsMgr.refresh();
        }
        
        m_hotkeyMgr.refresh();
        showPanelsIfReady();
    }

    /**
     * onLayoutReady() runs only after settings are loaded; otherwise nothing is shown here.
     */
    private void showPanelsIfReady() {
        if ( getClientContext().getSettings().isLoaded())
        {
            onLayoutReady();
        }
    }

    protected void onLayoutReady() {
        ;
    }

    /**
     * Only on the first run, and only hides the panel; later runs keep the saved choice.
     */
    protected void applyDefaultButtonsPanel() {
        if ( getClientContext().isFirstRun()) {
            if ( !getClientContext().getFeatures().showButtonsByDefault()) {
                setShowButtonsPanel( false);
            }
        }
    }

    public ConfigPresenter getPresenter() {
        if ( null == presenter) {
            presenter = new ConfigPresenter( this);
        }
        return presenter;
    }

    /**
     * The order of addition sets the order of the configurable elements.
     */
    @Override
    public void createElements() {
        addConfigurableElement( new StrikeNode( getHotkeyMgr(), getColumns()));
        // The buttons node gets this config as owner only when isButtonsOwner() holds, else null.
        addConfigurableElement( new ButtonsNode( getButtonsMgr(), 
                isButtonsOwner() ? this : null
        ));
        addConfigurableElement( new QuotesNode( getClientContext(), getLayout(), getQuoteArray(), DefaultLocationTag.QUOTES));
        addConfigurableElement( createStrategyToolbar());
        addConfigurableElement( new ExpiryNode( getExecColumnMgr()));
    }


    public void onVisibilityChanged(boolean visible) {
        ;
    }
    
    /**
     * Created lazily from the context's layout provider and reused afterwards.
     */
    public final Layout getLayout() {
        if ( null == layout) {
            layout = context.getLayoutProvider().createLayout();
        }
        return layout;
    }
    
    public ConfigurableElement createStrategyToolbar() {
        return new UnderlyingNode( getClientContext(), getLayout());
    }

    public jtable.layout.LayoutMode getDefaultLayoutMode() {
        return jtable.layout.LayoutMode.DEFAULT;
    }

    public void refreshView() {
        getPresenter().refresh();
    }

    public static ConfigurableButton createCheckMarginButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        ConfigurablePresentation.DEFAULT_BACKGROUND,
                        ConfigurablePresentation.DEFAULT_FOREGROUND, 
                        new Tag( "Check_Margin")), 
                new CheckMarginAction());
    }

    public static ConfigurableButton createClosePositionButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        Color.red,
                        Color.white, 
                        DefaultLocationTag.CLOSE_POSITION), 
                new ClosePositionAction());
    }

    public static ConfigurableButton createReversePositionButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        ConfigurablePresentation.DEFAULT_BACKGROUND,
                        ConfigurablePresentation.DEFAULT_FOREGROUND, 
                        ReversePositionAction.LABEL_TAG), 
                new ReversePositionAction());
    }

    public static ConfigurableButton createTransmitAllButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        Color.red,
                        Color.white, 
                        DefaultLocationTag.TRANSMIT_ALL), 
                new TransmitAllAction());
    }

    public static ConfigurableButton createShowAccountButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        ConfigurablePresentation.DEFAULT_BACKGROUND,
                        ConfigurablePresentation.DEFAULT_FOREGROUND, 
                        new Tag( "Show_Account_Information")), 
                new ShowAccountAction());
    }

    public static ConfigurableButton createCreateOrdersButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        Color.red,
                        Color.white, 
                        new Tag( "Create_Orders")), 
                new CreateOrdersAction());
    }

    public static ConfigurableButton createCancelAllOrdersButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        ConfigurablePresentation.DEFAULT_BACKGROUND,
                        ConfigurablePresentation.DEFAULT_FOREGROUND, 
                        new Tag( "Cancel_All_Orders")), 
                new CancelAllOrdersAction());
    }

    public static ConfigurableButton createAddUnderlyingButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        ConfigurablePresentation.DEFAULT_BACKGROUND,
                        ConfigurablePresentation.DEFAULT_FOREGROUND, 
                        new Tag( "Add_Underlying")), 
                new AddUnderlyingHotkey());
    }

    public static ConfigurableButton createModifyAllocationButton() {
        return new ConfigurableButton(
                new ConfigurablePresentation(
                        ConfigurablePresentation.DEFAULT_BACKGROUND,
                        ConfigurablePresentation.DEFAULT_FOREGROUND, 
                        new Tag( "Modify_allocation")), 
                new ModDefFAParams());
    }

    public OrderRecord createOrderRecord( DataColumn column, OrderKind kind, OrderInfo orderInfo) {
        return new OrderRecord( column, this, kind, orderInfo);
    }

    protected ButtonsMgr createButtonsMgr() {
        return null;
    }

    /** Records the quote for the element the user picked, or for its own element when new. */
    public void applyValue(Object value, jclient.Instrument2 quote) {
        Object element = value instanceof QuoteElement ? value : QuoteElement.fromContract(quote);
        if (getQuoteArray() != null && !getQuoteArray().getElements().contains(element)) {
            getQuoteArray().addElement(element, quote);
        }
    }
}
