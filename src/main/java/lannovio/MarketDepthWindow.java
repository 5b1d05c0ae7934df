/*
 * Builds and runs a market depth window. A toolbar sits at the top, then the quote panel, the
 * action buttons and an order ticket above the bid/ask depth books; an activity log can share
 * space with the books, and a session bar shows only for options. The constructor takes its
 * config, hotkeys and models from the BookContext and subscribes through the session. It then
 * restores saved settings and wires up drag-and-drop, a selection context over the quote, bid and
 * ask tables, and a contract editor in the title bar. setSecurity pushes a new instrument to each
 * part, refreshLayout reapplies the config's visibility choices, and destroy stores cleared
 * content, undoes each registration and disposes the frame.
 */
package lannovio;

import feature.group.GroupRegistry;
import feature.group.GroupWindow;
import feature.messages.MessageCenter;
import feature.selector.SelectorTypes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.ColorHelper;
import jclient.ContractSelection;
import jclient.Instrument2;
import jclient.MenuBarRegistry;
import pelbetec.selection.SelectionEvent;

import jfix.ConidExchangePair;
import jfix.Contract2;

import jhelp.HelpManager;

import pelbetec.CancelAllOrdersAction;
import pelbetec.ClearLogAction;
import pelbetec.HotkeyAware;
import pelbetec.selection.Context;
import pelbetec.selection.QuoteTableSelector;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecurityManager;
import jsecdef.SecurityProvider;

import belvalio.AbstractContent;
import belvalio.ComboDataKey;
import belvalio.DeepBookContent;
import belvalio.IContentProvider;
import belvalio.WindowConfiguration;

import veldaren.contract.ContractEditor.ID;
import veldaren.contract.ContractEditor;
import veldaren.SettingsSplitPane;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.MenuGroup;
import veldaren.NamedMenu;
import veldaren.JtsMenuBar;

import jutils.Log;

import trader.action.ActionContext;
import trader.action.ActionHost;
import trader.action.ActionItem;
import trader.action.ActionTarget;
import trader.action.OrderSelection;
import trader.common.activity.ActivityController;
import trader.common.activity.ActivityFactory;
import trader.common.activity.ActivityHandler;
import trader.common.activity.ActivityHost;
import trader.common.activity.ActivityView;
import trader.common.buttons.ButtonPanel;
import trader.common.factory.FactoryWindow;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.QuotePanel;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.LocationTag;
import trader.common.ContentType;
import trader.common.InstrumentFilters;
import trader.order.entry.OrderEntryPanel;
import trader.common.OrderListener;
import trader.common.Resources;
import trader.quotematrix.QuoteMatrixConfig;

@SuppressWarnings("serial")
public class MarketDepthWindow extends GroupWindow implements HotkeyAware,
		ActionHost, SelectionSource, SecurityProvider, IContentProvider,
		FactoryWindow, ActionTarget,
		ActivityHost, BookWindow
{
	public static final String WINDOW_TITLE = "Deep Book Window";
	/**
	 * Size reported by getDefaultSize.
	 */
	private static final Dimension DEFAULT_SIZE = new Dimension(500,650);
	/**
	 * Language key for both the window action's label and getTitleText.
	 */
	public static final String MARKET_DEPTH_ID = "Market_Depth";
	
	private final ClientContext session;

	/**
	 * Set only by setSecurity; it is still null when the constructor builds the order ticket, so
	 * the ticket starts without a security.
	 */
	private Instrument2 currentSecurity;
    /**
     * Source of the config, hotkeys, models and security; getConfig, getHotkeys, getSecurity and
     * the context getters all read through it.
     */
    private BookContext bookContext;
	/**
	 * Tracks selection across the quote, bid and ask tables, which are added in initSelection.
	 */
	private final QuoteTableSelector selectionContext;
	/**
	 * Registered in initMenu and unregistered in destroy; refreshLayout attaches it only when the
	 * config shows a menu bar.
	 */
	private JtsMenuBar menuBar = new JtsMenuBar();
	private DragHandler dragHandler;
    private final ActivityHandler activityHandler;
	/**
	 * Null until the first setSecurity, which builds a fresh set on each call; refreshLayout
	 * passes the current value to the book panel.
	 */
	private BookColumnFilters columnFilters;
	/**
	 * Set at the start of destroy and never cleared; setVisible honours hiding only once it is
	 * true.
	 */
	private boolean destroying;
	/**
	 * The method-name strings of these action items match the public onCancelAll, onClearLog and
	 * onConfigure handlers below.
	 */
	private ActionItem cancelAllAction = 
		new HotkeyActionItem(this, "Cancel_All", Resources.CANCEL_ALL_LABEL, "onCancelAll",
	           CancelAllOrdersAction.class, ApplicationMode.TRADING, null);
	private ActionItem clearLogAction = 
		new HotkeyActionItem(this, "Clear_Log", Resources.CLEAR_LOG_LABEL, "onClearLog",
			    ClearLogAction.class, ApplicationMode.TRADING, null);
	private ActionItem configureAction =
		new ActionItem(this, "Configure", Resources.CONFIGURE_LABEL, "onConfigure");

	private final ActivityController activityController;
	/**
	 * Created only when the activity log is visible and null otherwise, which
	 * applyCustomBackground checks for.
	 */
	private ActivityView activityView;
	
	private final QuotePanel quotePanel;
	private final ButtonPanel buttonPanel;
	private final DepthBookPanel bookPanel;
	private final SessionTypePanel bottomBar;
	/**
	 * Null when the log is not visible; the activity handler is then created with null.
	 */
	private SettingsSplitPane splitPane;
	private final ContractEditor contractEditor;
	private final ActionListener editorActionListener;
	private final ActionListener editorFocusListener;
	private final OrderTicket orderTicket;
	/**
	 * Holds the activity view and the split pane when they exist; saveSettings and loadSettings
	 * save and load them together.
	 */
	private final List contentProviders = new ArrayList(5);
	private JToolBar toolBar;
	/**
	 * Config-change observer, added in the constructor and removed in destroy.
	 */
	private final Observer settingsObserver = new SettingsObserver(this);
	/**
	 * Order listener attached to the ticket in the constructor and detached in destroy.
	 */
	private final OrderListener orderListener = new OrderEvents(this);
	private final SecurityManager securityManager = new SecurityManager(this,
			new SecurityLookup(this));

	public QuotePanel getQuotePanel ()
    {
        return quotePanel;
    }

	public DepthBookPanel getBookPanel ()
    {
        return bookPanel;
    }

    public BookContext getBookContext ()
    {
        return bookContext;
    }

	public ActivityController getActivityController ()
    {
        return activityController;
    }

    public ClientContext getSession ()
    {
        return session;
    }

    private BookConfig getConfig ()
    {
        return bookContext.getConfig ();
    }

    private HotkeyHandler getHotkeys ()
    {
        return bookContext.getHotkeys ();
    }

	/**
	 * UIManager returns null when the look and feel defines no such colour, and
	 * applyCustomBackground then keeps the default colours.
	 */
	public static Color getCustomBackground ()
	{
	    return UIManager.getColor ("BookFrame.customBackground");
	}

	/**
	 * Set by onSecurityPicked to the first picked definition.
	 */
	private SecDef quoteSource;

	/**
	 * Step order matters here. getConfig and getHotkeys read bookContext, so it is assigned before
	 * the menu, panels and ticket are built. Settings, background and layout are applied only once
	 * every component they touch exists.
	 */
	public MarketDepthWindow (BookContext bookContext)
	{
		super (bookContext.getSession (), WINDOW_TITLE,
               bookContext.getBookKey ().getGroup (),
                Resources.HK_TITLE,
               ContentType.DEEP_BOOK);
		bookContext.getSession ().getSelectors ().enable (SelectorTypes.DEEP_BOOK);
		session = bookContext.getSession ();
        this.bookContext = bookContext;
        // Registers this window with the book key it was opened for.
        this.bookContext.getBookKey ().addWindow (this);
        // Matched by the unsubscribe in destroy, which uses the same key and listener.
        session.subscribe (getConfig().getSubscriptionKey (),
        		session.getDefaultListener());
        addWindowAction (
            new MarketDepthAction(this, this, Language.get (MARKET_DEPTH_ID))
        );
		initMenu ();
		toolBar = new DepthToolBar (this, DefaultLocationTag.TOOLBAR);

        activityController =
            new ActivityController (ActivityFactory.create (bookContext));

		quotePanel = new QuotePanel(
			session, 
			this,
			getConfig(), 
			bookContext, 
			getHotkeys());
		quotePanel.addQuoteListener (new QuoteListener (this, null, Resources.UC_LABEL));

        // Adapter through which the book panel reads the buy and sell labels and switches tabs.
        DepthBookHost host = new DepthBookHostImpl (this);

        // The book context serves as the quote source for both sides, and the window as their
        // settings provider.
        bookPanel = new DepthBookPanel (
            bookContext.getHotkeyMgr (),
            bookContext,
            this,
            host);
        // Both book sides share the quote panel's table.
        bookPanel.setTable (quotePanel.getTable ());

        // Sets the starting tab; afterwards the book panel changes it only when a security
        // switches between layout kinds.
        host.setActiveTab (host.getBuyLabel ());

        buttonPanel = new ButtonPanel (
            getConfig (),
            getConfig().getButtonSettings ());
        getConfig().getChangeNotifier().addObserver (settingsObserver);

        JPanel topArea = new JPanel (new BorderLayout ());
		topArea.add (quotePanel, "North");
		topArea.add (buttonPanel, "Center");

		// The ticket trades on the exchange of the book key this window was opened for.
		orderTicket = new OrderTicket(this, getConfig(), currentSecurity, bookContext.getBookKey ().getExchange ());
        topArea.add (orderTicket, "South");
        orderTicket.addOrderListener (orderListener);

        // Log visibility decides, once at construction, whether the books share space with the
        // activity view in a split pane or fill the area alone.
        boolean isMinimizable =
            getActivityController ().isLogVisible ();

        JComponent bottomUnit;
        if (isMinimizable) {
            activityView = activityController.createView (this, bookContext.getActivityConfig ());

            splitPane = new SettingsSplitPane (
                    this,
                    0,
                    activityView,
                    bookPanel,
                    70);
            bottomUnit = splitPane;

            // Added only when they exist, so saving and loading skip them otherwise.
            contentProviders.add (activityView);
		    contentProviders.add (splitPane);
        }
        else {
            splitPane = null;
            bottomUnit = bookPanel;
        }

        activityHandler =
        	getActivityController ().createHandler (splitPane);

		bottomBar = new SessionTypePanel (bookPanel);
        // Hidden until setSecurity shows it for an option.
        bottomBar.setVisible (false);

		JPanel boardArea = new JPanel (new BorderLayout ());
		boardArea.add (topArea, "North");
		boardArea.add (bottomUnit, "Center");

		getContentPane ().setLayout (new BorderLayout ());
		getContentPane ().add (toolBar, "North");
		getContentPane ().add (boardArea, "Center");
		getContentPane ().add (bottomBar, "South");
		// Closing hides the frame instead of disposing it, and the setVisible override below
		// ignores even the hide unless destroy is running.
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		// Runs after every component it colours exists.
		applyCustomBackground ();
		// Called after contentProviders is filled, so the activity view and split pane also get
		// their saved state.
		loadSettings ();
		addWindowListener (new WindowCloser (this));

		// The same handler is set on the board, the quote panel and each table, so a drop on any
		// of them reaches it.
		dragHandler = new DragHandler(bookContext);
		boardArea.setTransferHandler (dragHandler);
		quotePanel.setTransferHandler (dragHandler);
		quotePanel.getTable().setTransferHandler (dragHandler);
		bookPanel.setTransferHandler (dragHandler);
		bookPanel.getBidTable().setTransferHandler (dragHandler);
		bookPanel.getAskTable().setTransferHandler (dragHandler);

		selectionContext = new QuoteTableSelector(
				getHotkeys(),
				Context.MARKET_DEPTH);
		contractEditor = new ContractEditor(new EditorPresenter(this));
		contractEditor.setEditorId (ID.MARKET_DEPTH);
		contractEditor.installEditor ();
		contractEditor.setFocusable (false);
		editorActionListener =
			new EditorActionHandler(this, contractEditor);
		editorFocusListener =
			new EditorFocusHandler(this, contractEditor);
        contractEditor.addActionListener (editorActionListener);
		contractEditor.addEditorActionListener (editorFocusListener);
		addTitleComponent (contractEditor);
		addTitleAction (configureAction);
		addTitleComponent (session.getLinkingControl());

		// Applies the config's visibility choices once all parts are built; the selection context
		// is filled last.
		refreshLayout ();
        initSelection ();
	}

    /**
     * Selections from the quote, bid and ask tables are published to the group registry and the
     * button panel.
     */
    private void initSelection ()
	{
		selectionContext.addTable (quotePanel.getTable());
		getActivityController ().addSelectionContext (selectionContext);
		selectionContext.addTable (bookPanel.getBidTable());
		selectionContext.addTable (bookPanel.getAskTable());
        selectionContext.addListener (GroupRegistry.getInstance ());
		selectionContext.addListener (buttonPanel);
	}

    /**
     * The Orders menu is tied to trading mode, and its items come from the same hotkey action
     * items the window holds.
     */
    private void initMenu ()
	{
		MenuGroup orders = new NamedMenu("Orders",
					ApplicationMode.TRADING);

		orders.add (cancelAllAction.createMenuItem (
			getConfig().getMenuContext (), true));
		orders.add (clearLogAction.createMenuItem (
			getConfig().getMenuContext (), true));
		orders.finish ();
		menuBar.add (orders);
		MenuBarRegistry.register (menuBar);
	}

	/**
	 * Precondition: value is not null, because its contract and type are read at once. Each part
	 * gets the new instrument in turn. The books are cleared rather than loaded, and the column
	 * filters are rebuilt from the instrument's type and eligibility.
	 */
	public void setSecurity (Instrument2 value)
	{
		currentSecurity = value; 
        bookContext.getSecurityModel().setSecurity (currentSecurity);
        bookContext.getContractModel ().setContract (currentSecurity.getContract());

		activityController.reset ();
        quotePanel.setSecurity (currentSecurity);
        bookPanel.clearBooks();
		orderTicket.setSecurity (currentSecurity);
        updateTitle();
        // Example: a synthetic instrument of the option type gives isOption false, so the session
        // bar stays hidden; the futures-option test does not look at synthetic status.
        boolean isOption = 
            !Instrument2.isSynthetic (currentSecurity) && 
             Contract2.OPTION.equals (currentSecurity.getSecType());
        boolean isFuturesOption = 
            Contract2.FUTURES_OPTION_TYPE.equals (currentSecurity.getSecType());
        boolean eligibility =
            InstrumentFilters.ELIGIBLE.isEligible (value);
        
        // A new filter set for each security, so no filter carries over from the previous
        // instrument.
        columnFilters = new BookColumnFilters();
        columnFilters.add (new SessionFilter(this, isOption, isFuturesOption));
        columnFilters.add (new ContractFilter(this, eligibility));
        bottomBar.setVisible (isOption);
        bookPanel.setActivity (columnFilters);
        selectionContext.scheduleRefresh();

		contractEditor.setQuote (currentSecurity);
		Component component = contractEditor.getEditor().getEditorComponent();
		// Selecting the whole symbol text lets the next keystroke replace it.
		if (component instanceof JTextField) {
			JTextField field = (JTextField) component;
			field.setSelectionStart(0);
			field.setSelectionEnd(field.getText().length());
		}
	}

	@Override
	public Dimension getDefaultSize ()
	{
		return DEFAULT_SIZE;
	}

    /**
     * Same order as loadSettings: base window state, then each book table's column settings, then
     * the content providers.
     */
    @Override
	public void saveSettings()
	{
		super.saveSettings();
		bookPanel.getBidTable().scrapeSettings();
        bookPanel.getAskTable().scrapeSettings();
		AbstractContent.saveAll(contentProviders);
	}

    /**
     * The book tables apply their stored settings after the base window state has loaded.
     */
    @Override
	public void loadSettings()
	{
		super.loadSettings();
		bookPanel.getBidTable ().applySettings();
        bookPanel.getAskTable ().applySettings();
		AbstractContent.loadAll (contentProviders);
	}

    /**
     * Does nothing without a look-and-feel colour; the split pane, activity view and log table are
     * checked because they exist only when the log is visible.
     */
    private void applyCustomBackground ()
    {
        Color customBk = getCustomBackground ();
		if (customBk == null) {
            return;
        }

		quotePanel.getStatusBar ().setColor (customBk);
		ColorHelper.apply (quotePanel.getTable (), customBk);
		buttonPanel.getPanel ().setColor (customBk);
		orderTicket.applyColor (customBk);
		bookPanel.applyBackground (customBk);
        if (splitPane != null) {
            splitPane.setBackground (customBk);
        }
		bottomBar.setBackground (customBk);
        if (activityView != null) {
		    activityView.setBackground (customBk);
            if (activityController.hasLogTable ()) {
                activityController.getLogTable ().setColor (customBk);
            }
        }
		setBackground (customBk);
	}

	/**
	 * Reapplies every config-driven visibility choice, then calls validate and repaint so the
	 * changed layout is laid out and drawn; a null menu bar removes it from the root pane.
	 */
	public void refreshLayout ()
    {
        quotePanel.applyConfig ();
        buttonPanel.refresh ();
		toolBar.setVisible (getConfig().isToolbarVisible ());
		quotePanel.setVisible (getConfig().isQuotePanelVisible ());
		getRootPane ().setJMenuBar (getConfig().isMenuBarVisible () ? menuBar : null);
        getBookPanel().setCompact (getConfig().isCompact ());
        getBookPanel().setVisible (getConfig().isShowDepth ());
        setOrderTicketVisible (getConfig().isOrderTicketVisible ());
        getBookPanel().setActivity (columnFilters);
		validate();
		repaint();
    }

    public void pauseBooks ()
    {
        bookPanel.pauseBooks ();
    }

    private void setOrderTicketVisible (boolean visibility)
    {
        orderTicket.setVisible (visibility);
    }

	public void onConfigure()
	{
		bookContext.configure ();
	}

	/**
	 * Stops if the user declines to close with orders selected. Otherwise it hides the help and
	 * runs destroy while holding the log lock, so code that synchronizes on that lock waits until
	 * teardown ends.
	 */
	public void onClose() 
	{
        if (!canClose ()) {
            return;
        }
		HelpManager.getInstance ().show (false);
        synchronized (Log.getLock ()) {
		    destroy (false);
        }
	}

	public void onCancelAll()
	{
        getHotkeys().cancelAllOrders(this, true, true);
	}

	public void onClearLog()
	{
		activityController.clearLog ();
	}

	public HotkeyHandler getHotkeyHandler()
	{
		return getHotkeys ();
	}

	public trader.common.hotkey.HotkeyCommand getHotkeyDescriptor()
	{
		return getHotkeys ();
	}

    @Override
    public void setVisible (boolean visible)
    {
        if (visible) {
            super.setVisible (true);
            return;
        }
        // hiding is only honoured while the window is being destroyed
        if (destroying) {
            super.setVisible (false);
        }
    }

    /**
     * Closing is allowed when there is no order selection or it holds no orders. Example: with
     * three orders selected and the prompt declined, the result is false and the window stays
     * open.
     */
    private boolean canClose ()
    {
        OrderSelection activeSelection = getOrderSelection();
        if (activeSelection == null) {
            return true;
        }
        int orderCount = getOrderSelection().getOrders().length;
        if (orderCount != 0 && 
            !MessageCenter.INSTANCE.askToProceed ()) {
            return false;
        }
        return true;
    }

	@Override
	public LocationTag getWindowTag()
	{
		return DefaultLocationTag.WINDOW;
	}

	/**
	 * Saves settings first, then records whether the window should be restored.
	 */
	public void storeSettings(boolean restoreSettings)
	{
		saveSettings();
		storeContent (restoreSettings);
	}

	/**
	 * With restoreSettings false, the deep book content is emptied. With true, it records the
	 * book's security as a contract/exchange pair, the book key's exchange, and the data key: the
	 * combo's key for a combo, or null for a plain security.
	 */
	private void storeContent (boolean restoreSettings)
	{
		WindowConfiguration windowConfiguration = getWindowConfiguration();
		windowConfiguration.setRestoreWindow(restoreSettings);
		DeepBookContent content = (DeepBookContent) windowConfiguration
				.getContentOfType(DeepBookContent.class);
		if (!restoreSettings)
			content.clearContent();
		else {
			content.setExchangePair(new ConidExchangePair(getBookContext ().getSecurity ()));
            content.setExchange (getBookContext ().getBookKey().getExchange ());
            if (getBookContext ().getSecurity ().isCombo ()) {
                content.setDataKey (getBookContext ().getSecurity ().getComboSpec ().getDataKeys ().find (
                            getBookContext ().getSecurity ().getComboSpec ().getKey ()));
                content.setDataKey (
                    getBookContext ().getSecurity ().getComboData ());
            }
            else {
                content.setDataKey ((ComboDataKey) null);
            }
		}
	}

    /**
     * Sets the destroying flag first so the window may hide during teardown, and stores settings
     * marked not to restore. It then undoes each listener, observer, subscription and registration
     * made during construction before disposing the frame.
     */
    public void destroy (boolean cleanDB)
    {
        destroying = true;
        Log.info("destroying BookFrame");
        // Passing false marks the window as not to restore and clears its saved content.
        storeSettings (false);
        getActivityController().removeSelectionContext(selectionContext);
        quotePanel.destroy();
        bookPanel.resetBooks ();
        activityController.destroy ();
        buttonPanel.destroy ();
        selectionContext.removeListener(GroupRegistry.getInstance ());
        selectionContext.destroy();
        getConfig().getChangeNotifier().removeObserver(settingsObserver);
        bookContext.destroy ();
        session.unsubscribe (getConfig().getSubscriptionKey(),
        		session.getDefaultListener());
        orderTicket.removeOrderListener(orderListener);
        orderTicket.destroy();
        contractEditor.removeActionListener(editorActionListener);
        contractEditor.getEditor().removeActionListener(editorFocusListener);
        contractEditor.destroy();
        MenuBarRegistry.unregister (menuBar);
        // Disposed last, after every listener and registration tied to the window has been
        // removed.
        dispose();
    }

	public void setTableFont (Font font)
	{
		// The tables use a smaller derived font, and the quote table header gets it through the
		// header UI's client property.
		font = QuoteMatrixConfig.deriveSmallFont (font);
		quotePanel.setFont (font);
		quotePanel.getTable ().setFont (font);
		quotePanel.getTable ().getTableHeader ().putClientProperty (
				JtsLFTableHeaderUI.FONT_PROPERTY, font);
		activityController.setFont (font);
		bookPanel.applyFont (font);
	}

	/**
	 * Pushes the flag to the quote table, the activity controller and both book tables.
	 */
	public void goPink (boolean isPink)
	{
		quotePanel.getTable ().goPink (isPink);
		activityController.goPink (isPink);
		bookPanel.getBidTable ().goPink (isPink);
		bookPanel.getAskTable ().goPink (isPink);
   	}

	/**
	 * Empty handler for actions that should do nothing.
	 */
	public void onNoOp()
	{
	}

    public ActivityHandler getActivityHandler()
    {
        return activityHandler;
    }

	public ActionContext getActionContext()
	{
		return bookContext;
	}

	public SelectionProvider getSelectionProvider()
	{
		return selectionContext;
	}

	public Window getWindow()
	{
		return this;
	}

    public OrderSelection getOrderSelection()
    {
        return getActivityController().getOrderSelection ();
    }

	/**
	 * Only the first picked definition is used: it is resolved to an instrument, kept as
	 * quoteSource, and handed to the book context rather than to setSecurity directly.
	 */
	public void onSecurityPicked(SelectionEvent event,
			SecDefList secDefs, ContractSelection contract)
	{
		Instrument2 security = session.getInstrumentRegistry ().getInstrument (secDefs.get (0));
		quoteSource = secDefs.get (0);
		bookContext.setSecurity(security);
	}

	@Override
	public AbstractContent getContent ()
	{
		return getWindowConfiguration().getContentOfType(DeepBookContent.class);
	}

    /**
     * Tells the order ticket about the frame's minimized state.
     */
    void onMinimized ()
    {
        orderTicket.setMinimized (true);
    }

    void onRestored()
    {
        orderTicket.setMinimized (false);
    }

    public Component getFocusComponent ()
    {
        return getQuotePanel ().getTable ();
    }

    public SecurityProvider getSecurityProvider ()
    {
        return securityManager;
    }

    public JFrame getFrame ()
    {
        return this;
    }

    /**
     * Reads the book context, not the currentSecurity field.
     */
    public Instrument2 getSecurity ()
    {
        return bookContext.getSecurity ();
    }

    public IRestrictedWindow.Type getRestrictedType ()
    {
        return IRestrictedWindow.Type.MARKET_DEPTH_WINDOW;
    }

    // --- the window as a book window its controller drives

    public void setInstrument (Instrument2 contract)
    {
        // Goes through the book context like onSecurityPicked, but leaves quoteSource unchanged.
        bookContext.setSecurity (contract);
    }

    public Instrument2 getInstrument ()
    {
        return getSecurity ();
    }

    public trader.common.activity.Activity getActivity ()
    {
        return getActivityController ().getActivity ();
    }

    public Component getComponent ()
    {
        return this;
    }

    /** the definition the book's security was picked from; null for a security set directly */
    public SecDef getQuoteSource ()
    {
        return quoteSource;
    }

    public void refresh ()
    {
        refreshLayout ();
    }

    public BookModeState getBookState ()
    {
        return getBookPanel ();
    }

    public IRestrictedWindow.Type getWindowType ()
    {
        return getRestrictedType ();
    }

    /** The active book window comes to the front and takes the focus. */
    public void setActive (boolean flag)
    {
        // Passing false leaves the window as it is.
        if (flag)
        {
            toFront ();
            requestFocus ();
        }
    }

    public belvalio.WindowGroup getWindowGroup ()
    {
        return getGroup ();
    }

    public String getTitleText()
    {
        // Same localized text as the window action's label.
        return Language.get (MARKET_DEPTH_ID);
    }

    public SecurityManager getSecurityManager ()
    {
        return securityManager;
    }

    public ContextBase getContext()
    {
        return getBookContext ();
    }
}
