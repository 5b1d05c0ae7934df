/*
 * Builds and runs the main trading window. Menus come from a list of menu classes turned into a
 * MenuRegistry, and the window owns the toolbar, workspace status bar, customer panel and bulletin
 * blinker; most user commands go to the current tab controller, the dashboard panel or
 * ChartDialogs. The constructor creates the trigger handler and the registry, then initialize()
 * builds the workspace, menu bar, toolbar and north panel, reads recent charts and registers
 * listeners, and onLogon and refreshAfterLogon refresh that state after logon.
 * exitWithConfirmation gathers or asks about each exit warning before calling context.exit. The
 * package-level static helpers at the end give listener and task classes access to private
 * members.
 */
package jclient;

import feature.bulletin.BulletinBlinkSourceType;
import feature.messages.Messages;
import feature.roe.SpeedSettings;
import feature.roe.SpeedType;

import jalrotor.defaults.AccountSpec;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Observer;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import jcolumn.Column;
import jcolumn.Layout;

import pelbetec.HotkeyAction;
import pelbetec.MainWinHotkeyMgr;
import pelbetec.SetAlarmAction;

import ji18n.Language;

import belvalio.IContentProvider;
import belvalio.SystemSettings;

import jtoolbar.JtsToolbar;

import veldaren.plaf.BladeMenuBarUI;

import jutils.Log;

import jxmlable.FileInfo;
import jxmlable.FileInfoList;
import jxmlable.XmlParser;

import trader.configuration.data.TraderConfig;
import trader.order.UpdatePricesParameters.WhichOrders;

/**
 * Main Window
 */
public class ClientContext2 extends BaseClientFrame
                                implements IContentProvider,
                                          trader.action.ActionTarget,
                                          obtator.jclient.ClientFrame {
   /**
    * Title used by the two-argument constructor.
    */
   public static final String DEFAULT_TITLE = "Main Window";
   /**
    * Returned by getDefaultSize and applied by moveToFrame when the window is in the NORMAL state.
    */
   public static final Dimension DEFAULT_SIZE = new Dimension( 780, 550);

   /**
    * Appended directly to the settings directory string in initialize with no separator added, so
    * that string must already end with one for the file to be found inside it.
    */
   private static final String CHARTS_FILE_NAME = "recCharts.xml";

   /**
    * Set by initActionManager from the constructor, so it is non-null by the time initialize,
    * onLogon or the menu getters use it.
    */
   private jclient.action.MenuRegistry actionManager;

   // text to be added to warning message
   private static final String LABEL_SUFFIX =
         " " + trader.common.tag.DefaultLocationTag.EXIT_WARNING_SUFFIX.text();

   /**
    * The session context. Nearly every command reads its managers through this field or through
    * getServices.
    */
   private final ClientContext context;
   /**
    * Non-null only while the bulletin menu item is blinking. startBulletinBlink checks it so that
    * only one blinker runs, and stopBulletin clears it.
    */
   private feature.bulletin.BulletinBlinker blinkTimer = null;
   /**
    * Created in initialize from the context's recent files, so it is null until then and
    * addChartFile depends on that call.
    */
   private FileInfoList chartFiles;
   /**
    * Created in initialize. getStatusBar, isPendingPageEmpty and the workspace actions dereference
    * it, so they need initialize to have run.
    */
   private WorkspaceBar workspace;
   /**
    * Created in initialize. getTickerController returns null before that.
    */
   private TickerController tickerController;
   /**
    * Created on the first onLogon and kept for later logons.
    */
   private SelectorPopupMenu layoutSelector;
   /**
    * Written only when the user confirms the generic exit dialog, from the state of its restart
    * check box.
    */
   private boolean autoRestart;

   /**
    * One dialog instance shared by every caller of getQuantityDialog.
    */
   private final jcolumn.quantity.dialog.QuantityDialog quantityDialog =
         new jcolumn.quantity.dialog.QuantityDialog();

   /** selection forwarder. */
   private final feature.selector.SelectionHolder selectionHandler =
         new feature.selector.SelectionHolder();

   /** trigger action executor */
   private final talrenex.trigger.TriggerHandler triggerHandler;

   /** menu bar */
   private veldaren.JtsMenuBar menuBar = new veldaren.EmptyMenuBar(); // initialize it to empty menubar

   /**
    * The third argument names a method of this class. Each string here matches one of the on…
    * methods below, so the two are renamed together.
    */
   private final trader.action.ReflectiveAction enableWorkspaceAction =
         new trader.action.ReflectiveAction( this, "Enable_Workspace", "onWorkspaceEnable");

   private final trader.action.ReflectiveAction disableWorkspaceAction =
         new trader.action.ReflectiveAction( this, "Disable_Workspace", "onWorkspaceDisable");

   /**
    * Registered with the status selector in registerListeners, so selection changes there call
    * onUpdateStatusBar.
    */
   private final trader.action.ReflectiveAction updateStatusBarAction =
         new trader.action.ReflectiveAction( this, "Update_Statusbar", "onUpdateStatusBar");

   /**
    * setCustomerPanelVisible enables this action only while the panel is hidden, and enables the
    * hide action only while it is shown.
    */
   private final trader.action.ReflectiveAction showCustomerPanelAction =
         new trader.action.ReflectiveAction( this, "Show_customer_panel", "onShowDashboard");

   private final trader.action.ReflectiveAction hideCustomerPanelAction =
         new trader.action.ReflectiveAction( this, "Hide_customer_panel", trader.common.Resources.HIDE_ICON,
                              "onHideDashboard");

   /**
    * Created in initialize by createBulletinMenuItem. It stays null if the menu text resource is
    * missing.
    */
   private JMenuItem bulletinMenuItem;

   /**
    * Created lazily by getTickerClipboard, so cut, copy and paste share one clipboard.
    */
   private TickerClipboard tickerClipboard;

   /**
    * Created lazily by getNorthPanel. It holds the toolbar and, in its CENTER, the customer panel,
    * and is added to the content pane's NORTH by addNorthPanel.
    */
   private JPanel northPanel;
   private feature.customerpanel.CustomerPanel customerPanel;
   private JtsToolbar toolbar;

   /**
    * Written by saveSize before a tab is removed and read by restoreSize after one is added.
    */
   private Dimension savedSize;
   /**
    * Added to the bulletin board in initialize and removed in destroy.
    */
   private final feature.bulletin.BulletinListener bulletinListener = new MainWindowBulletinListener( this);

   @Override
   public JtsToolbar getJtsToolbar() {
      return toolbar;
   }

   /**
    * Looks up the menu that the registry built for the PrimaryMenu class and casts it. If that
    * class was not in createActionClasses, the lookup result is cast and dereferenced as is.
    */
   public jclient.action.PrimaryAction getPrimaryAction(){
      jclient.action.PrimaryMenu menu =
            (jclient.action.PrimaryMenu) actionManager.getMenu( jclient.action.PrimaryMenu.class);
      return menu.getPrimaryAction();
   }

   public SelectionHandler getSelectionHandler() {
      return context.getSelectionManager().getHandler();
   }

   public DashboardPanel getDashboardPanel() {
      return context.getDashboardPanel();
   }

   public SelectorPopupMenu getLayoutSelector() {
      return layoutSelector;
   }

   public WorkspaceBar getWorkspace() {
      return workspace;
   }

   private final MainWindowOptions options = new MainWindowOptions();

   public MainWindowOptions getOptions() {
      return options;
   }

   /** the status bar tells the farm's state */
   public void updateServiceStatus( jconnection.service.ServiceEndpoint service, jconnection.service.ServiceType serviceType, boolean routed, String text) {
      getStatusBar().setText( service + " (" + serviceType + (routed ? ", routed" : "") + "): " + text);
   }

   public jclient.status.StatusBarComponent getStatusBar() {
      return workspace.getStatus();
   }

   public FileInfoList getChartFiles() {
      return chartFiles;
   }

   public jcolumn.quantity.dialog.QuantityDialog getQuantityDialog() {
      return quantityDialog;
   }

   public TickerController getTickerController() {
      return tickerController;
   }

   public trader.action.ReflectiveAction getEnableWorkspaceAction() {
      return enableWorkspaceAction;
   }

   public trader.action.ReflectiveAction getDisableWorkspaceAction() {
      return disableWorkspaceAction;
   }

   public trader.action.ReflectiveAction getShowCustomerPanelAction() {
      return showCustomerPanelAction;
   }

   public trader.action.ReflectiveAction getHideCustomerPanelAction() {
      return hideCustomerPanelAction;
   }

   /**
    * Walks from the services through the RFQ manager and its quote controller. Each call reads the
    * chain again rather than caching.
    */
   public trader.action.rfq.RfqHandler getRfqHandler() {
      return getServices().getRfqManager().getQuoteController().getRfqHandler();
   }

   public talrenex.trigger.TriggerHandler getTriggerHandler() {
      return triggerHandler;
   }

   @Override
   public boolean isAllowedDetach() {
      return false;
   }

   public boolean isAutoRestart() {
      return autoRestart;
   }

   public jclient.action.MenuRegistry getActionManager() {
      return actionManager;
   }

   public MainWinHotkeyMgr getHotkeyManager() {
      return context.getHotkeyManager();
   }

   /**
    * Each getter below asks the frame manager for its tab controller on every call, so results
    * follow whatever tab and row are selected at that moment.
    */
   private trader.tab.TabController getCurrentTabController() {
      return context.getFrameManager().getTabController();
   }

   int getCurrentTabIndex() {
      return getCurrentTabController().getSelectedIndex();
   }

   trader.tab.TabFrame getCurrentTab() {
      return getCurrentTabController().getSelectedFrame();
   }

   private CustomTable getCurrentTable() {
      return getCurrentTabController().getTable();
   }

   private int getCurrentRowIndex() {
      return getCurrentTabController().getSelectedRow();
   }

   /** the row selected on the current page; null when none is */
   public Row selectedRow() {
      return getCurrentTabState();
   }

   /** the instrument of the row selected on the current page; null when none is */
   public Instrument2 selectedInstrument() {
      Row row = selectedRow();
      return row == null ? null : row.getInstrument();
   }

   public TablePage currentPage() {
      return getCurrentPage();
   }

   private Row getCurrentTabState() {
      return getCurrentTabController().getSelectedRowItem();
   }

   private Contract getSelectedContract() {
      return getCurrentTabController().getSelectedContract();
   }

   public TablePage getCurrentPage() {
      return getCurrentTabController().getPage();
   }

   private boolean onPendingPage() {
      return getCurrentTabController().onPendingPage();
   }

   private void resetCurrentTab() {
      getCurrentTabController().reset();
   }

   private boolean isTabFrameSelected() {
      return getCurrentTabController().isFrameSelected();
   }

   private void dispatchHotkey( HotkeyAction action, Object param) {
      getCurrentTabController().handleHotkey( action, param);
   }

   public TraderConfig getTraderConfig() {
      return context.getSettings().getTraderSettings().getConfig();
   }

   public jclient.action.MarketDataMenu getMarketDataAction() {
      return (jclient.action.MarketDataMenu) actionManager.getMenu( jclient.action.MarketDataMenu.class);
   }

   /**
    * Returns true in this class, so all the isXxxEnabled gates below return true and their
    * branches run. The else branches, such as the plain workspace or the destroy path, run only
    * when a subclass overrides this to return false.
    */
   public boolean isFeatureEnabled() {
      return true;
   }

   public boolean isLayoutEnabled() {
      return isFeatureEnabled();
   }

   public boolean isBulletinEnabled() {
      return isFeatureEnabled();
   }

   public boolean isCustomerPanelEnabled() {
      return isFeatureEnabled();
   }

   public boolean isMenuEnabled() {
      return isFeatureEnabled();
   }

   public boolean isSelectionEnabled() {
      return isFeatureEnabled();
   }

   @Override
   public boolean isDetachable() {
      return true;
   }

   public ClientContext2( ClientContext context, trader.common.DockSlot slot) {
      this( context, slot, DEFAULT_TITLE);
   }

   /**
    * Order matters: the context is stored before createTriggerHandler receives it, and the menu
    * feature is installed before initActionManager builds the registry. createTriggerHandler is
    * called from the constructor, so a subclass override runs before that subclass's own field
    * initializers.
    */
   public ClientContext2( ClientContext context, trader.common.DockSlot slot, String title) {
      super( context, slot, title);
      this.context = context;
      triggerHandler = createTriggerHandler( context);
      context.getFeatures().install( new jclient.action.ui2menu.MenuFeature( this));
      initActionManager();
   }

   /**
    * Overridable factory. The default handler is given this frame and the context, and
    * refreshAfterLogon and destroy start and stop it.
    */
   protected talrenex.trigger.TriggerHandler createTriggerHandler( ClientContext context) {
      return new talrenex.trigger.DefaultTriggerHandler( this, context);
   }

   /**
    * Builds a fresh MenuRegistry from the class list, replacing any earlier registry together with
    * its selection holder and menus.
    */
   public void initActionManager() {
      List actions = createActionClasses();
      actionManager = new jclient.action.MenuRegistry( actions, this);
   }

   /**
    * The order of this list is the order the registry receives the menu classes. Subclasses
    * override this method to change the menus.
    */
   protected List createActionClasses() {
      List actions = new ArrayList();
      actions.add( jclient.action.ui2menu.SettingsMenu.class);
      actions.add( jclient.action.ui2menu.EditMenu.class);
      actions.add( jclient.action.ui2menu.ItemsMenu.class);
      actions.add( jclient.action.ui2menu.SnapshotMenu.class);
      actions.add( jclient.action.ui2menu.ViewMenu.class);
      actions.add( jclient.action.ui2menu.TradeMenu.class);
      actions.add( jclient.action.ui2menu.AccountMenu.class);
      actions.add( jclient.action.ui2menu.AnalyticsMenu.class);
      actions.add( jclient.action.ui2menu.ToolsMenu.class);
      actions.add( jclient.action.ui2menu.HelpMenu.class);
      return actions;
   }

   public void initialize() {
      // When Swing draws the frame decorations itself, the frame style is changed; otherwise the
      // frame keeps its current style.
      if (JFrame.isDefaultLookAndFeelDecorated()) {
         setFrameStyle( 2);
      }

      getDetailsController().init();
      // This class overrides setPage to do nothing, so the parent's version is called explicitly
      // to clear the page.
      super.setPage( null);
      context.getLayoutManager().initialize();

      tickerController = new TickerController( this);
      // With layout enabled, the workspace is the header panel; otherwise it is a plain bar with
      // its own new status bar component.
      workspace = isLayoutEnabled() ?
            new WorkspaceHeaderPanel( this) :
            new WorkspaceBar( getServices(), new jclient.status.StatusBarComponent());
      createBulletinMenuItem();

      // The ToolTipManager is shared by the whole application, so these delays apply to every
      // tooltip, not only this window's.
      ToolTipManager ttm = ToolTipManager.sharedInstance();
      ttm.setInitialDelay( 500);
      ttm.setDismissDelay( 300000); // five minutes

      if(isMenuEnabled()) {
         // The menu is built before the toolbar so that refreshToolbarActions and the title bar
         // both see the new bar.
         menuBar = actionManager.createMenu( this);
         refreshToolbarActions();
         titleBar.setMenuBar( menuBar);
      }
      else {
         // Replaces the initial empty menu bar so later calls such as repaintBars and destroy have
         // a real bar.
         menuBar = new veldaren.JtsMenuBar();
      }

      // The toolbar is always created, but the north panel and the toolbar are placed only when
      // the toolbar is displayed. updateToolbar adds them later if that changes.
      ensureToolbar();
      if( toolbar.isDisplayed()) {
         addNorthPanel();
         addToolbarToNorth();
      }

      // The menu bar goes on the root pane only after the toolbar is placed, and its UI is
      // replaced right after being set.
      if(isMenuEnabled()) {
         getRootPane().setJMenuBar(menuBar);
         menuBar.setUI( BladeMenuBarUI.createUI( menuBar));
      }

      if(isSelectionEnabled()) {
         getSelectionProvider().addSelectionListener( selectionListener);
      }

      // Charts are read from XML only while the recent-chart list is empty, so a second call does
      // not duplicate entries. A missing file is silently skipped and any other failure is only
      // logged.
      if ((context.getRecentCharts().size() == 0)) {
         try {
            String xmlPath = context.getSettingsDirectory();
            FileInputStream file = new FileInputStream(
                  new File(xmlPath + CHARTS_FILE_NAME));
            XmlParser.parse(context.getRecentCharts(), file);
            file.close();
         }
         catch (FileNotFoundException fe) {
            //this is ok, we may not have saved the charts before.
         }
         catch (Exception e) {
            Log.warn("Error reading file " +
                       CHARTS_FILE_NAME + " - " + e);
         }
      }


      // Built after the charts are read. The FileInfoList gets 8 and the context's recent files.
      chartFiles = new FileInfoList(8, context.getRecentFiles());
      // Restricted sessions skip reloading the registry's actions.
      if (!context.isRestricted()) {
         loadActions();
      }
      if(isFeatureEnabled()) {
         context.getSelectorManager().start();
         // check there is a saved selection
         if( Messages.SAVED_SELECTION.isSet()) {
            context.getSelectorManager().restoreSelection(true);
         }
         // start plugin manager
         jplugin.PluginManager.INSTANCE.start();
         // Dialogs opened through DialogSupport use this window as their owner from here on.
         jutils.DialogSupport.owner = this;
      }
      // Goes through dispatchRowAction, so the tab is reset and row 0 is selected when no row is.
      dispatchRowAction( new InitialRowAction( this, this));

      // Queues the bulletin update before the listener is registered, so the board's current state
      // is applied even if no bulletin change follows.
      startBulletinSound();
      if( isBulletinEnabled()) {
         getServices().getBulletinManager().getBoard().addListener( bulletinListener);
      }

      if(isFeatureEnabled()) {
         // Registered with the AWT toolkit, so the global key handler sees every key event in the
         // application, not only this window's.
         Toolkit.getDefaultToolkit().
               addAWTEventListener( pelbetec.GlobalKeyHandler.INSTANCE, AWTEvent.KEY_EVENT_MASK);
      }
      // Runs the same steps as after a later logon: portfolio mapping, customer panel, details and
      // trigger start.
      refreshAfterLogon();
      // from the order the settings saved, the windows' front-to-back order follows their focus
      feature.welcome.WindowZOrderManager.getInstance().restoreZOrderFromSettings();
      feature.welcome.WindowZOrderManager.getInstance().refresh();
      if(isFeatureEnabled()) {
         // Startup monitoring is attached last, after the rest of the window is built.
         getServices().getStartupMonitor().addListener(new StartupListener());
      }
   }

   @Override
   protected List getHeaderItems() {
      // Copies the parent's items into a new list, tolerating null, and then appends a 5-pixel
      // strut and the notification indicator. If the factory returns no indicator, only the
      // parent's items are returned, with no strut.
      List parentItems = super.getHeaderItems();
      List icons = new ArrayList();
      if (null != parentItems) {
         icons.addAll(parentItems);
      }

      JComponent notifications =
         ClientContext.getInstance().getUiFactory().getNotificationFactory().createIndicator( getRootPane());
      if( null == notifications) {
         return icons;
      }
      icons.add(Box.createHorizontalStrut( 5));
      icons.add( notifications);

      return icons;
   }

   /**
    * Called from initialize and again after each logon. The portfolio mapping is rebuilt before
    * the customer panel, which is built from the trader config.
    */
   public void refreshAfterLogon() {
      jalrotor.portfolio.PortfolioMapping.rebuild();
      refreshCustomerPanel();
      getDetailsController().refresh();
      triggerHandler.start();
   }

   /**
    * Removes the previous panel and its observer before creating a new one, so the settings
    * observer is not registered twice across logons.
    */
   private void refreshCustomerPanel() {
      if( null != customerPanel) {
         removeCustomerPanel();
      }
      customerPanel = getServices().getUiFactory().getCustomerPanelFactory().create( getTraderConfig());
      if( isCustomerPanelEnabled()) {
         // The observer and the visibility are set only when the panel feature is enabled;
         // otherwise the panel is created but never added.
         getTraderConfig().getChangeNotifier().addObserver( settingsObserver);
         // Also sets the show and hide action states through setCustomerPanelVisible.
         setCustomerPanelVisible( getTraderConfig().isDashboardVisible());
      }
   }

   /**
    * register selection listeners
    */
   public void registerListeners() {
      context.getSelectorManager().getStatusSelector().addAction( updateStatusBarAction);
      context.getSelectorManager().getToolbarSelector().register( toolbar, selectionHandler);
      context.getSelectorManager().getTickerSelector().refresh();
      actionManager.setSelectionHolder( selectionHandler);
   }

   /**
    * Refreshes the registry's menu actions only when menus are enabled.
    */
   public void refreshToolbarActions() {
      if( isMenuEnabled()) {
         actionManager.refresh();
      }
   }

   public void onUpdateStatusBar() {
      refreshStatusBar();
   }

   /** initialize main window after client has logged on */
   public void onLogon( boolean enableDeleteAction) {
      refreshStatusBar();
      // In debug mode the layout workspace gets a filler in its center and a cyan background.
      if( context.isDebugMode()) {
         if (isLayoutEnabled()) {
            workspace.getContentPanel().add( new WorkspaceFiller(), BorderLayout.CENTER);
            workspace.setBackground( Color.cyan);
         }
      }
      refreshHeader();
      getWorkspace().update( context.getWorkspaceInfo());
      // create layout selector
      if (null == layoutSelector) {
         layoutSelector = new SelectorPopupMenu( context.getPortfolioContext());
         layoutSelector.setMode( jclient.selectmenu.SelectorMode.LAYOUT);
         layoutSelector.setEnabled( true);
      }
      // The registry's logon hook runs before the menu bar is given to the title bar.
      actionManager.onHandleNormalLogon();
      titleBar.setMenuBar( menuBar);
      refreshFrame();
      TradeComponent.onLogon();
      context.getOrderModeController().reset();
   }

   public void onWorkspaceEnable() {
      enableWorkspace( true);
   }

   /**
    * With refresh true, the shown state is also stored in the UI settings; with false, only the
    * buttons change.
    */
   public void enableWorkspace( boolean refresh) {
      workspace.showButtons();
      if( refresh) {
         getServices().getSettings().m_ui.m_hideWorkspaceButtons = false;
      }
   }

   /** disable workspace shortcut button */
   public void onWorkspaceDisable() {
      disableWorkspace( true);
   }

   /**
    * Mirror of enableWorkspace: hides the buttons and, with refresh true, stores the hidden state
    * in the UI settings.
    */
   public void disableWorkspace( boolean refresh) {
      workspace.hideButtons();
      if( refresh) {
         getServices().getSettings().m_ui.m_hideWorkspaceButtons = true;
      }
   }

   /**
    * True when the workspace reports itself empty.
    */
   public boolean isPendingPageEmpty() {
      return workspace.isEmpty();
   }

   /**
    * Runs on each logon and each status selector change. The workspace is registered with the
    * hotkey manager and added to SOUTH every time; adding a component that is already in a
    * container moves it, so it ends up in one place.
    */
   public void refreshStatusBar() {
      // set workspace params
      if( context.isCompactMode()) {
         workspace.showCompact();
      }
      else {
         workspace.showFull();
      }
      getHotkeyManager().register( workspace);
      getContentPane().add( workspace, BorderLayout.SOUTH);

      // force refresh of pending order text
      if( context.getOrderTracker().getSyncTable().getPendingOrder() != null) {
         workspace.refreshPending();
      }
      // When the workspace has no parent, nothing is redrawn; otherwise it is revalidated and its
      // current parent repainted.
      Container parent = workspace.getParent();
      if( parent == null) {
         return;
      }
      else {
         workspace.revalidate();
         parent = workspace.getParent();
      }
      parent.repaint();
   }

   public void addChartFile( FileInfo file) {
      chartFiles.add( file);
   }

   public void openFile( String fileName) {
      // The extension check lowercases the name first, so "Chart.PNG" opens as an image. Any
      // extension other than png, def or tpl is only logged.
      String fnameLower = fileName.toLowerCase();
      if (fnameLower.endsWith(".png")) {
         ChartDialogs.INSTANCE.openImage( fileName, context);
      }
      else if (fnameLower.endsWith(".def")) {
         ChartDialogs.INSTANCE.openDefinition( fileName, context);
      }
      else if (fnameLower.endsWith(".tpl")) {
         ChartDialogs.INSTANCE.openTemplate( fileName, context);
      }
      else {
         Log.warn( "Wrong File Extension");
      }
   }

   public void onNewChart() {
      // Opens a new chart with 0 and no contracts.
      ChartDialogs.INSTANCE.newChart( this, 0, new Contract[ 0]);
   }

   public void onAddSubChart() {
      // The selected contract can be null when no row is selected; it is passed as the single
      // element of the array.
      Contract selContract = getSelectedContract();
      ChartDialogs.INSTANCE.addSubChart( this, new Contract[] { selContract });
   }

   public void onOpenChartTemplate() {
      // A null file name is passed, so the template is chosen by the dialog.
      ChartDialogs.INSTANCE.openTemplate( null, context);
   }

   public void onOpenChartImage() {
      ChartDialogs.INSTANCE.openImageDialog( context, this);
   }

   public void onOpenChart() {
      ChartDialogs.INSTANCE.openChartDialog( context, this);
   }

   /** exit application after confirmation */
   public final void setCloseable( boolean forceExit) {
      // Passes 0 as flags, so the restart option in the exit dialog is not offered on this path.
      exitWithConfirmation( forceExit, 0);
   }

   @Override
   public void exitWithConfirmation( boolean forceExit, int flags) {
      // With forceExit, each warning is collected here and all are shown in one dialog before
      // exiting. Without it, each warning asks separately, and declining any of them stops the
      // exit.
      StringBuffer buf = new StringBuffer();

      // Warnings are checked in a fixed order: volatility orders, basis-point orders, running
      // algos unless the context keeps algos on exit, then positions, then open reports.
      if( context.getOrderMonitor().hasWorkingVolatilityOrders() &&
          appendWarning( buf, Language.getString( "Warning_on_Exit_with_working_VOL"), forceExit)) {
         return;
      }
      if( context.getOrderMonitor().hasWorkingOrders( PriceType.BASIS_POINTS) &&
          appendWarning( buf, Language.getString( "Warning_on_Exit_with_working_Basis_Points"), forceExit)) {
         return;
      }
      if( hasWorkingAlgo() &&
          !context.keepsAlgosOnExit() &&
          appendWarning( buf, Language.getString( "Warning_on_Exit_with_working_Algo"), forceExit)) {
         return;
      }
      final SystemSettings config = context.getSettings().getSystemSettings();

      // The positions warning takes precedence. The generic exit dialog appears only when there is
      // no positions warning to give, the exit is not silent or forced, and exit warnings are on.
      if( !getServices().isSilentExit() &&
          config.isWarnOnPositions() &&
          context.getAccountManager().hasPositions()) {
         if( appendWarning( buf, Language.getString( "Warning_on_Exit_with_Pos"), forceExit)) {
            return;
         }
      }
      else if( !getServices().isSilentExit() && !forceExit && config.isWarnOnExit()) {
         final trader.common.tag.TagCheckBox cbHideMsg =
               new trader.common.tag.TagCheckBox( "Hide_Msg", !config.isWarnOnExit());
         final trader.common.tag.TagCheckBox cbAutoRestart =
               new trader.common.tag.TagCheckBox( "Auto_restart", false);

         JComponent message = cbHideMsg;
         // restart option only when supported and requested by the caller
         if( Log.isRestartSupported() &&
             !getServices().getSession().getUser().isRestrictedUserScope() &&
             (flags & 2) != 0) {
            JPanel panel = new JPanel();
            panel.setLayout( new BoxLayout( panel, BoxLayout.X_AXIS));
            panel.add( cbAutoRestart);
            panel.add( trader.common.UiUtils.createSpacer());
            panel.add( cbHideMsg);
            message = panel;
         }

         boolean confirmed = Log.confirmWithOptions( this, Language.getString( "Warning_on_Exit"), message);
         if( !confirmed) {
            // The hide choice is stored even when the user cancels; the restart choice is kept
            // only on confirmation.
            config.setWarnOnExit( !cbHideMsg.isSelected());
            return;
         }
         config.setWarnOnExit( !cbHideMsg.isSelected());
         autoRestart = cbAutoRestart.isSelected();
      }

      // With open reports, a forced exit adds a note to the collected warnings. An unforced exit
      // whose message is declined reports the pending items and stops.
      if( context.isReportingEnabled() && context.getReportManager().hasOpenReports()) {
         if( forceExit) {
            appendWarning( buf, Language.getString( "Confirm_oats_reports_close_no_ask"), true);
         }
         else if( !Messages.OATS_REPORTS.show()) {
            // the exit is given up for the open reports: their reports are built and offered for submission
            feature.oats.data.OatsManager.getInstance().reportPending( null);
            return;
         }
      }

      // Shows the warnings collected on a forced exit, one per line.
      if( buf.length() > 0) {
         Log.showWarning( this, buf.toString());
      }

      // Reached only when no check stopped the exit. The health monitor and the log are told
      // before the context exits.
      jutils.health.HealthMonitor.onUserExit();
      Log.info( "User initiated exit session");
      context.exit(true);
   }

   /**
    * Returns true when the exit must stop. With the flag true, which is the forceExit value, it
    * only appends the text and a newline and returns false. Otherwise it asks the user with
    * LABEL_SUFFIX added and returns true when the user declines.
    */
   private boolean appendWarning( StringBuffer buffer, String itemName,
           boolean showConfirmDialog) {
      if (showConfirmDialog) {
         buffer.append( itemName);
         buffer.append( '\n');
         return false;
      }

      if( Log.confirm( this, itemName + LABEL_SUFFIX)) {
         return false;
      }
      return true;
   }

   // find out if we have working algorithmic
   private boolean hasWorkingAlgo() {
      Cell[] cells = context.getOrderMonitor().getCells();
      for( int i = 0; i < cells.length; i++) {
         Cell cell = cells[i];
         if( cell.isActive()) {
            if( cell.getAlgo() != null && cell.getAlgo().isRunning()) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Does nothing when bulletins are off. Otherwise it marks every bulletin read or unread
    * according to write, then queues the sound and blink update.
    */
   public void updateBulletin( boolean write) {
      if( !isBulletinEnabled()) {
         return;
      }
      context.getBulletinManager().getBoard().setAllRead( write);
      startBulletinSound();
   }

   private void startBulletinSound() {
      if( !isBulletinEnabled()) {
         return;
      }
      // The update task runs later, not inside this call.
      Log.runLater( new BulletinUpdateTask( this));
   }



   /**
    * start bulletin blinker.
    */
   private void startBulletinBlink( BulletinBlinkSourceType source) {
      bulletinMenuItem.setText( source.toString());
      if( null != blinkTimer) {
         return;
      }
      getPrimaryMenuItemHolder().setBlinkingItem( bulletinMenuItem);
      blinkTimer = new feature.bulletin.BulletinBlinker(bulletinMenuItem);
      blinkTimer.start();
   }

   /**
    * stop bulletin blinker.
    */
   private void stopBulletin() {
      if( null == blinkTimer) {
         return;
      }
      getPrimaryMenuItemHolder().setBlinkingItem( (JMenuItem) null);
      blinkTimer.stopBlinking();
      blinkTimer = null;
   }

   /**
    * On a portfolio page with order pages enabled, the portfolio's order page is saved instead,
    * and a missing order page is logged and ends the call. Basket pages are refused with an info
    * message rather than being saved into themselves.
    */
   public void saveToBasket( boolean saveAll) {
      TablePage currentPage = getCurrentPage();

      if( currentPage.isPortfolioPage() &&
          context.getSettings().getTraderSettings().getPortfolioSettings().isOrderPageEnabled()) {
         currentPage = ((portfolio.PortfolioBasketMgr)currentPage).getOrderPage();
         if( currentPage == null) {
            Log.error( "Save basket: portfolio order page null");
            return;
         }
      }

      if( currentPage instanceof jbasket.BasketPage) {
         showInfo( "Save_from_basket");
      }
      else {
         jbasket.BasketSaver.save( this, currentPage, saveAll, null);
      }
   }

   /**
    * Switches the current page's layout into underlying mode and applies it at once.
    */
   public void onUnderlyingMode() {
      Layout layout = getCurrentPage().getLayout();
      layout.setUnderlyingMode( true);
      layout.apply();
   }

   public void onViewAudit() {
      new AuditTrailDialog( this).setVisible( true);
   }

   /**
    * Needs the toolbar from initialize; the menu bar exists from construction.
    */
   public void repaintBars() {
      toolbar.repaint();
      menuBar.repaint();
   }

   /**
    * Activates the dashboard tab matching the current tab index before placing the order as a user
    * order.
    */
   public void processCell( final Cell cell) {
      getDashboardPanel().activateTab( getCurrentTabIndex());
      context.getOrderManager().placeOrder( cell, trader.order.OrderSource.USER);
   }

   public void onSetAlarm() {
      dispatchHotkey( new SetAlarmAction(), this);
   }

   public void onInsertRow() {
      getServices().getDashboardPanel().onInsertRow();
   }

   public void onDeleteRows() {
      deleteSelectedRows( true);
   }

   /** delete selected rows */
   public void deleteSelectedRows( boolean mouseAction) {
      getServices().getDashboardPanel().deleteRows( mouseAction);
   }

   /** clear dashboard and refresh toolbar actions */
   public void refreshDashboard() {
      context.getDashboardPanel().clear();
      refreshToolbarActions();
   }

   /** clear selected row */
   public void onClearRow() {
      getServices().getDashboardPanel().onClearRow();
   }

   /**
    * With no selected contract it does nothing. Otherwise it logs the contract's market rule, or
    * the conid and exchange when there is none.
    */
   public void onShowMarketRule() {
      Contract contract = getSelectedContract();
      if( null == contract) {
         return;
      }

      jmarketrules.MarketRule marketRule = contract.getMarketRule();
      if( marketRule == null) {
         Log.warn( "No market rule (showing) for conid " + contract.getConid() +
                " and exchange " + contract.getExchange());
      }
      else {
         Log.warn( "" + marketRule);
      }
   }

   /** toggle combo panel */
   public void toggleRowAction( boolean addMode) {
      dispatchRowAction( new RowComboHandler( this, addMode));
   }

   public void onArbCombo() {
      dispatchRowAction( new feature.combo.arbitrage.ArbitrageComboHandler( getServices(), getSelectionModel()));
   }

   /**
    * Resets the tab first, then resolves the target row. Pending pages are refused with a message,
    * and TabView pages (or no page at all) are ignored silently. With no selection, row 0 is
    * selected and used. On a header row, the page's active row is used instead.
    */
   public void dispatchRowAction( RowAction handler) {
      // The reset comes first, so the pending-page check and the row lookup see the tab after the
      // reset.
      resetCurrentTab();

      if( onPendingPage()) {
         showInfo( "MainWin_Inf_29");
         return;
      }
      TablePage page = getCurrentPage();
      if( page == null || page instanceof trader.tab.TabView) {
         return;
      }
      int minRow = getCurrentRowIndex();
      // No selection gives a negative index: row 0 is then selected and used. For example, -1
      // becomes 0.
      if( minRow < 0) {
         getCurrentTabController().selectRow( 0);
         minRow = 0;
      }
      Row rowItem = page.getRow( minRow);
      // A header row is swapped for the page's active row, and the row item is read again for that
      // index.
      if( (rowItem != null) && rowItem.isHeader()) {
         // reselect active row
         minRow = page.getActiveRowIndex();
         rowItem = page.getRow( minRow);
      }
      // The row context is built from the current tab index and the resolved row.
      RowContext rowContext = getDashboardPanel().getRowContext( new RowPosition( getCurrentTabIndex(), minRow));
      Contract contract = page.getContract( minRow);
      // The handler runs when the row has a contract or is not a placeholder. An empty placeholder
      // row, or no row on an empty page, is skipped.
      if( (contract != null) || (rowItem != null && !rowItem.isPlaceholder())) {
         handler.perform( contract, rowContext, rowItem);
      }
   }

   public void onRequestQuote() {
      getServices().getRfqManager().getQuoteController().onRequestQuote();
   }

   /**
    * False when there is no table or when at most one row is selected; true for two or more.
    */
   public boolean hasMultipleRowsSelected() {
      CustomTable currentTable = getCurrentTable();
      if( currentTable == null) {
         return false;
      }

      int n = currentTable.getSelectedRows().length;
      return n > 1;
   }

   /** restore saved size. */
   private void restoreSize() {
      if( getWindowState() != 1) {
         return;
      }
      if( savedSize == null) {
         return;
      }
      setSize( savedSize);
   }

   /** save current size. */
   private void saveSize() {
      if( getWindowState() != 1) {
         return;
      }
      savedSize = getSize();
   }

   public void onTipOfTheDay() {
      if( context.isTipsDisabled()) {
         return;
      }
      veldaren.TipOfTheDay.show( this, context);
   }

   /**
    * Returns null unless the current tab frame has a selected tab that is an ExecutionRowItem.
    */
   public feature.roe.RoeSettings getRoeSettings() {
      trader.tab.TabFrame tab = getCurrentTab();
      if( null == tab) {
         return null;
      }
      trader.tab.Tab page = tab.getSelectedTab();
      if( null == page) {
         return null;
      }
      if( !(page instanceof ExecutionRowItem)) {
         return null;
      }
      return ((ExecutionRowItem)page).getRowModel().getRoeSettings();
   }

   /** open layout dialog */
   public void onLayout() {
      applyLayout( null);
   }

   /** toggle layout flag */
   public void setLayoutFlag( boolean value) {
      Layout layout = getServices().getFrameManager().getTabController().getPage().getLayout();
      layout.setLayoutFlag( value);
      layout.apply();
   }

   /** apply rapid layout to current page */
   public void onRapidConfigure() {
      // Opens the layout dialog on the current page with the rapid layout name preselected.
      applyLayout( feature.configure.data_holders.layout.LayoutNames.RAPID_LAYOUT);
   }

   /** apply layout to tab page */
   public void applyDefaultLayout( TablePage page) {
      applyLayoutTo( feature.configure.data_holders.layout.LayoutNames.RAPID_LAYOUT, page);
   }

   /** set layout of current page to provided pattern */
   public void applyLayout( String layoutName) {
      applyLayoutTo( layoutName, getCurrentPage());
   }

   /** apply layout to tab page */
   public void applyLayoutTo( String layoutName, TablePage filter) {
      if( filter instanceof scanner.ScannerPage) {
         getServices().getLayoutManager().openLayoutEditor( "Scanner", "ScannerLayoutNew", this);
         return;
      }

      Layout layout = filter.getLayout();
      context.getLayoutManager().showLayoutDialog( context.getActiveFrame(), layout, layoutName);
   }

   public void onSortTickers() {
      TablePage currentPage = getCurrentPage();
      // Locked pages are refused with an info message before anything changes.
      if( currentPage.isLocked()) {
         showInfo( "MainWin_Inf_47");
         return;
      }

      // Column 0 is tried first and column 99 second.
      Column tickers = currentPage.getLayout().getColumn( 0);
      if( tickers == null) {
         tickers = currentPage.getLayout().getColumn( 99);
      }
      // The sort index is cleared before the checks, so even when no sortable column is found, the
      // page is left without a sort index.
      currentPage.setSortIndex( -1);

      if( tickers == null) {
         Log.warn( "tickers column is not visible or sortable");
         return;
      }

      // The column must supply comparators; otherwise only a warning is logged.
      if( !(tickers instanceof jcolumn.sort.ComparatorSource)) {
         Log.warn( "tickers column is not visible or sortable");
         return;
      }

      jcolumn.sort.SortUtils.sortByColumn(
         (jcolumn.sort.ComparatorSource)tickers, currentPage.getTable(), false);
   }

   public TickerClipboard getTickerClipboard() {
      if( null == tickerClipboard) {
         tickerClipboard = new TickerClipboard();
      }
      return tickerClipboard;
   }

   /** cut ticker from current tab */
   public void onPageTickerEditCut() {
      // copy tickers from current page
      getTickerClipboard().copy(
            getCurrentTable().page(),
            getCurrentTable().getSelectedRows());

      deleteSelectedRows( false);
   }

   /** copy selected tickers from current page */
   public void copyTickerRows( Row[] tickers) {
      getTickerClipboard().copyRows( tickers != null
                                  ? tickers
                                  : getCurrentTabController().getSelectedRows());
   }

   /** copy selected tickers from current page */
   public void onPageTickerEditCopy() {
      copyTickerRows( getCurrentTabController().getSelectedRows());
   }

   /**
    * Loads the stored price-update settings and replaces them with fresh ones when they are not
    * valid. It always restricts them to selected orders, updates prices only when the dialog is
    * confirmed, and saves the settings whether or not it was.
    */
   public void onModifyMultipleOrders() {

      TablePage currentPage = getCurrentPage();

      if( currentPage == null) {
         Log.error( "Current page not identified");
         return;
      }

      trader.order.PriceUpdateSettings editedRows =
         getServices().getSettings().getPriceUpdateStore().load();

      if (!(editedRows.isValid())) {
         editedRows = new trader.order.PriceUpdateSettings();
      }

      editedRows.setWhichOrders(WhichOrders.SELECTED_ORDERS_ONLY);

      veldaren.massedit.MassEditDialog dlg =
         new veldaren.massedit.MassEditDialog( getSelectionModel(),
                                                    true,
                                                    editedRows,
                                                    currentPage.getSelectedOrders());

      if( dlg.showDialog()) {
         currentPage.updatePrices( editedRows);
      }

      getServices().getSettings().getPriceUpdateStore().save( editedRows);
   }

   /** paste ticker(s) to current tab at selected row */
   public void onPageTickerEditPaste() {
      // Pending pages are ignored silently; a missing row selection is logged and nothing is
      // pasted.
      if( onPendingPage()) {
         return;
      }
      int rowIndex = getCurrentRowIndex();
      if( rowIndex < 0) {
         Log.warn( "Can't paste page clipboard with no selected row");
         return;
      }
      getTickerClipboard().paste( getCurrentTable(), rowIndex);
   }

   /** detach current page into new frame */
   public void onDetachPage() {
      detachPage( getCurrentTabIndex());
   }

   /**
    * The page index is resolved through the frame manager. A missing frame is only logged.
    */
   public void detachPage( int pageIndex) {
      trader.tab.TabFrame page = context.getFrameManager().getFrame( pageIndex);
      if( page == null) {
         Log.warn( "Error: can't find current frame");
      }
      else {
         page.detach();
      }
   }

   public void onRenamePage() {
      renamePage( getCurrentTabIndex());
   }

   public void renamePage( int index) {
      trader.tab.TabFrame page = context.getFrameManager().getFrame( index);
      if( page == null) {
         Log.warn( "Error: can't find current frame");
      }
      else {
         page.rename();
      }
   }

   // save the size before the tab is removed
   @Override
   public void removeTab( trader.tab.Tab frame) {
      saveSize();
      super.removeTab( frame);
   }

   // restore the saved size after the tab is added
   @Override
   public void addTab( trader.tab.Tab frame, trader.tab.DockPosition pos) {
      super.addTab( frame, pos);
      restoreSize();
   }

   /** move selected page to current frame (if not the same) */
   public void onAttachPage() {
      trader.tab.TabFrame page = context.getFrameManager().getFrame( getCurrentTabIndex());
      if( page == null) {
         Log.warn( "Error: can't find current frame");
         return;
      }
      moveToFrame( page);
   }

   /**
    * Moving from this window into itself is refused. The selected tab moves from the other frame
    * and is appended here; addTab's size restore is then overridden by DEFAULT_SIZE when the
    * window is NORMAL, and the window comes to the front only if it is visible.
    */
   public void moveToFrame( trader.tab.TabFrame page) {
      if( page == this) {
         Log.warn( "Error: can't move within a frame");
         return;
      }
      int windowState = getWindowState();

      trader.tab.Tab frame = page.getSelectedTab();
      page.removeTab( frame);
      addTab( frame, trader.tab.DockPosition.APPEND);

      if (windowState == JFrame.NORMAL) {
         setSize(DEFAULT_SIZE);
      }
      if (!isVisible()) {
         return;
      }
      toFront();
   }

   /** show description for active row */
   public void onViewDetailedDescription() {
      context.getUiFactory().getHelpViewer().showDescription(
          getCurrentTabState(),
                          getHelpContext());
   }

   /** request details for the selected row */
   public void onViewDetails() {
      Contract contract = getSelectedContract();

      if( contract == null) {
         return;
      }
      tickerController.showDetails( contract);
   }

   /** create toolbar if needed */
   private void ensureToolbar() {
      if( toolbar != null) {
         return;
      }
      toolbar = createToolbar();
      toolbar.setTabController( getCurrentTabController());
   }

   /**
    * Overridable factory. The default is the main toolbar built from the toolbar settings.
    */
   protected JtsToolbar createToolbar() {
      return new MainToolbar( this, context.getSettings().getToolbarSettings(), true);
   }

   /** force menu refresh */
   public void loadActions(){
      actionManager.reload();
   }

   /**
    * Checks the container's direct children first and only then recurses into child containers,
    * depth first. For example, a toolbar inside a panel inside the content pane is found on the
    * second level.
    */
   private static boolean containsComponent( Container container, Component component) {
      for( int i = 0; i < container.getComponentCount(); i++) {
         if( container.getComponent( i) == component) {
            return true;
         }
      }
      for( int i = 0; i < container.getComponentCount(); i++) {
         if( container.getComponent( i) instanceof Container) {
            if( containsComponent( (Container) container.getComponent( i), component)) {
               return true;
            }
         }
      }
      return false;
   }

   /** update toolbar if necessary. */
   public void updateToolbar() {
      // When neither the toolbar nor the dashboard is shown, only the toolbar contents are
      // refreshed and rebuilt, and no panel is added.
      if( !toolbar.isDisplayed() && !getTraderConfig().isDashboardVisible()) {
         toolbar.refresh( context);
         toolbar.rebuild();
         return;
      }
      // Makes sure the north panel and the displayed toolbar are in place. The customer panel
      // visibility is reapplied only if one of them had to be added.
      boolean changed = addNorthPanel();
      if( toolbar.isDisplayed()) {
         if( !containsComponent( getNorthPanel(), toolbar)) {
            addToolbarToNorth();
            changed = true;
         }
      }
      if( changed) {
         setCustomerPanelVisible( getTraderConfig().isDashboardVisible());
      }
      toolbar.refresh( context);
      toolbar.rebuild();
   }

   protected void addToolbarToNorth() {
      JtsToolbar.addTo( getNorthPanel(), toolbar);
   }

   public void onClosePortionPositions() {
      closePercentPositions( this, trader.order.OrderSource.USER);
   }

   /** prompt user for portion percentage used to close positions.
    */
   public static void closePercentPositions( JFrame frame, trader.order.OrderSource orderType) {
      AccountSpec account = ClientContext.getInstance().getSelectedAccount();
      String answer = Log.prompt( frame,
                                Language.getString( "enter_percentage"),
                                "50");
      if( !Log.isNotEmpty( answer)) {
         return;
      }

      // Non-numeric input leaves percent at 0, so it falls into the same range error as out-of-range
      // input. The accepted range is 1 to 100 inclusive. For example, "25" closes 25 percent,
      // while "abc" and "150" both show the error.
      int percent = 0;
      try {
         percent = Integer.parseInt( answer);
      }
      catch( NumberFormatException ex) {
      }

      if( percent < 1) {
         Log.showFormattedError( frame,
                    Language.getString( "invalid_percentage_value"),
                    "1", "100");
         return;
      }

      if( percent > 100) {
         Log.showFormattedError( frame,
                    Language.getString( "invalid_percentage_value"),
                    "1", "100");
         return;
      }

      // Advisors and multi-account users confirm with the account's display name; others get the
      // generic portion message. Declining either one ends the call.
      if( ClientContext.getInstance().isAdvisor() || ClientContext.getInstance().isMultiAccount()) {
         String accountId =
            ClientContext.getInstance().getAccountNames().getDisplayName( account.getId());

         if( !Messages.CLOSE_ACCOUNT_PORTION.confirmWithArgs( new String[]{ accountId},
             new Object[]{ Integer.valueOf( percent)})) {
            return;
         }
      }
      else if( !Messages.CLOSE_PORTION.confirmWithArgs( null,
          new Object[]{ Integer.valueOf( percent)})) {
         return;
      }

      // The parsed percent is between 1 and 100 here. For example, 25 is passed as 25.
      ClientContext.getInstance().closePositions( percent, frame, account, orderType, null);
   }

   public void onClosePositions() {
      closeAccountPositions( this, getServices().getSelectedAccount(), trader.order.OrderSource.USER);
   }

   /** close all account positions. */
   public static void closeAccountPositions( JFrame prompt, AccountSpec account,
               trader.order.OrderSource orderType) {
      if( ClientContext.getInstance().isAdvisor()) {
         if( !Messages.CLOSE_ACCOUNT_POSITIONS.confirm( new String[]{ account.getName()})) {
            return;
         }
         ClientContext.getInstance().closeAllPositions( prompt, account, orderType);
         return;
      }

      if( !Messages.CLOSE_ALL_POSITIONS.show()) {
         return;
      }
      ClientContext.getInstance().closeAllPositions( prompt, account, orderType);
   }

   /**
    * The user confirms with the selected account's display name, and the close guard must also
    * allow it. The page closer then runs on the current page with 100 for the selected account.
    */
   public void onClosePositionsOnPage() {
      if( !Messages.CLOSE_PAGE_POSITIONS.confirm( new String[]{
            getServices().getAccountNames().getDisplayName( getServices().getSelectedAccount().getId())})) {
         return;
      }

      if( !portfolio.PositionCloseGuard.canClose()) {
         return;
      }

      new portfolio.PagePositionCloser( getCurrentPage(), this,
                                 getServices().getSelectedAccount(), 100,
                                 trader.order.OrderSource.USER).execute();
   }

   /** select all rows on current page */
   public void onSelectAll() {
      getCurrentPage().selectAll();
   }

   /** the View menu turns the window's details view on and off */
   public void setViewEnabled( boolean value) {
      setDetailsEnabled( value);
   }

   /** stores the view option the menu toggles with the session's preferences */
   public void setOptionEnabled( boolean enabled) {
      getContext().getPreferences().getViewPreferences().setOptionEnabled( enabled);
   }

   public void setOptionVisible( boolean visible) {
      options.setOptionVisible( visible);
   }

   /** the "ALL" command of the filter menu shows all the rows of the window's pages; others show the filtered ones */
   public void applyAllFilter( boolean all) {
      options.setAllFilter( all);
   }

   /**
    * Does nothing when the details controller reports it is not available.
    */
   public void setDetailsEnabled( boolean value) {
      feature.details.DetailsController controller = getDetailsController();
      if( !controller.isAvailable()) {
         return;
      }
      getDetailsController().setEnabled( value);
   }

   /**
    * If the menu text resource is missing, an error dialog is shown, the error is logged, and
    * bulletinMenuItem stays null.
    */
   private void createBulletinMenuItem() {
      // create menu item initialized with configured text.
      try {
         bulletinMenuItem = createPlainPageItem( trader.common.tag.DefaultLocationTag.BULLETIN,
                                                 jclient.page.PageType.BULLETINS);
      }
      catch( MissingResourceException mre) {
         Log.showError(
             this,
            "The language.properties resource file has been corrupted.\n"
                  + "Please acquire the correct resource file by contacting ExampleCo Customer Service.");
         Log.logError( "Missing resource in menu text initialization", mre);
      }
   }

   /**
    * Same as createPageItem with the flag false.
    */
   public static JMenuItem createMenuItem( trader.common.tag.Tag tag, jclient.page.PageType page) {
      return createPageItem( tag, page);
   }

   public static JMenuItem createPageItem( trader.common.tag.Tag tag, jclient.page.PageType page) {
      return createPageItem( tag, page, false);
   }

   /**
    * The item's action comes from PageActionFactory with the tag, the flag, the page and the
    * session selection manager. The hotkey id comes from the page type. In debug mode the item is
    * named after the tag key.
    */
   public static JMenuItem createPageItem( trader.common.tag.Tag tag, jclient.page.PageType page,
         boolean fromWsh) {
      JMenuItem result = new veldaren.HotkeyMenuItem(
            jclient.page.PageActionFactory.create( tag, fromWsh,
                  page, ClientContext.getInstance().getSelectionManager()),
            ClientContext.getInstance().getHotkeyManager(), page.getHotkeyId());
      if( Log.isDebug()) {
         result.setName( tag.getKey());
      }
      return result;
   }

   /**
    * Same as createPageItem with the flag true.
    */
   public static JMenuItem createFlaggedPageItem( trader.common.tag.Tag tag, jclient.page.PageType page) {
      JMenuItem result = new veldaren.HotkeyMenuItem(
            jclient.page.PageActionFactory.create( tag, true,
                  page, ClientContext.getInstance().getSelectionManager()),
            ClientContext.getInstance().getHotkeyManager(), page.getHotkeyId());
      if( Log.isDebug()) {
         result.setName( tag.getKey());
      }
      return result;
   }

   /**
    * Same as createPageItem with the flag false, built as an instance method.
    */
   private JMenuItem createPlainPageItem( trader.common.tag.Tag tag,
            jclient.page.PageType page) {
      JMenuItem result = new veldaren.HotkeyMenuItem(
         jclient.page.PageActionFactory.create( tag, false,
               page, ClientContext.getInstance().getSelectionManager()),
            ClientContext.getInstance().getHotkeyManager(), page.getHotkeyId());
      if( Log.isDebug()) {
         result.setName( tag.getKey());
      }
      return result;
   }

   /**
    * Wraps the action and uses the tag's text as the label, replacing whatever text the action
    * set.
    */
   public static JMenuItem createActionItem( trader.common.tag.Tag tag, Action action) {
      JMenuItem result = new jutils.ActionMenuItem( action);
      result.setText( tag.text());
      if( Log.isDebug()) {
         result.setName( tag.getKey());
      }
      return result;
   }

   /**
    * Acts only when both the workspace and the layout are enabled. It clears the workspace and
    * then reapplies the workspace settings.
    */
   public void refreshHeader() {
      if( !context.isWorkspaceEnabled()) {
         return;
      }
      if( !isLayoutEnabled()) {
         return;
      }
      workspace.clear();
      workspace.applySettings( context.getSettings().getWorkspaceSettings());
   }

   /** detach all pages in a free slot */
   public void onDetachAllPages() {
      // With no tabs, or with no free dock slot, only a warning is logged and no frame is created.
      if( getTabs().getCount() == 0) {
         Log.warn( "Nothing to detach.");
         return;
      }

      trader.common.DockSlot slot = context.getFrameManager().findFreeSlot();
      if( slot == null) {
         Log.warn( "Error: no available slots");
         return;
      }

      // create new client context frame
      BaseClientFrame newFrame = new BaseClientFrame( context, slot);

      // suspend updates
      beginUpdate();
      try {
         // Walks from the last tab to the first, so removing a tab does not shift the indexes
         // still to be visited.
         for( int i = getTabs().getCount() - 1; i >= 0; i--) {
            trader.tab.Tab page = getTabs().getTab( i);
            removeTab( page);
            newFrame.addTab( page, trader.tab.DockPosition.APPEND);
         }
      }
      finally {
         endUpdate();
      }

      // The new frame is shown only after all tabs have moved.
      newFrame.setVisible( true);
   }

   /** apply selected speed to current page. */
   private void applySpeed( SpeedType speedType) {
      Layout layout = jtable.layout.LayoutUtils.createSpeedLayout( getCurrentPage().getLayout());
      layout.setSpeedType( speedType);
      layout.apply();
   }

   public void onShowRapidCombo() {
      applySpeed( SpeedType.COMBOS);
   }

   public void onShowRapidStk() {
      applySpeed( SpeedType.STOCKS);
   }

   public void onShowRapidOpt() {
      applySpeed( SpeedType.OPTIONS);
   }

   public void onShowRapidStkAndOpt() {
      applySpeed( SpeedType.STOCKS_OPTIONS);
   }

   public void onShowRapidStkAndFut() {
      applySpeed( SpeedType.STOCKS_FUTURES);
   }

   /** show speed trading panel */
   public void onShowRapid() {
      TablePage page = getCurrentPage();
      if( page == null) {
         return;
      }
      Layout layout = page.getLayout();
      if( layout == null) {
         return;
      }
      SpeedSettings speedSettings = page.getLayout().getSpeedSettings();
      if( speedSettings == null) {
         return;
      }
      speedSettings = page.getLayout().getSpeedSettings();
      speedSettings.setEnabled( true);
      page.getLayout().apply();
   }

   /** turn off trade panel */
   public void onHideRapid() {
      hideRapid( getCurrentPage());
   }

   /** turn off rapid trading options */
   public void hideRapid( TablePage page) {
      if( page == null) {
         return;
      }
      Layout layout = page.getLayout();
      if( layout == null) {
         return;
      }
      SpeedSettings speedSettings = page.getLayout().getSpeedSettings();
      if( speedSettings == null) {
         return;
      }
      speedSettings = page.getLayout().getSpeedSettings();
      speedSettings.disable();
      page.getLayout().apply();
   }

   /** apply record selection. */
   public void handleSelection( pelbetec.selection.OrderRecord[] selection) {
      for( int i = 0; i < selection.length; i++) {
         pelbetec.selection.OrderRecord record = selection[ i];
         if( !record.isHandled()) {
            applySpeed( record.getSpeedType());
         }
      }
   }

   /** close position for selected row. */
   public void onClosePosition() {
      closeContract( getSelectedContract());
   }

   /** close position for contract if applicable. */
   private void closeContract( Contract contract) {
      if( onPendingPage()) {
         showInfo( "NoPendingPageOrders");
         return;
      }
      getTickerController().closePositions( new Contract[] { contract}, false);
   }

   /** update pending prices. */
   public void onUpdatePrices() {
      tickerController.onUpdatePrices();
   }

   @Override
   public Dimension getDefaultSize() {
      return DEFAULT_SIZE;
   }

   /**
    * Lazily created with a BorderLayout, so the customer panel can go in its CENTER.
    */
   private JPanel getNorthPanel() {
      if (northPanel == null) {
         northPanel = new JPanel( new BorderLayout());
      }
      return northPanel;
   }

   /**
    * Returns true only when the panel was not already anywhere in the content pane and had to be
    * added to NORTH.
    */
   protected boolean addNorthPanel() {
      boolean added = false;
      if( !containsComponent( getContentPane(), getNorthPanel())) {
         getContentPane().add(getNorthPanel(), BorderLayout.NORTH);
         added = true;
      }
      return added;
   }

   /**
    * Page changes through this frame are ignored; initialize calls the parent's version directly.
    */
   @Override
   public void setPage( trader.tab.Tab tab) {
      // NOP
   }


   /**
    * With features enabled, as in this class, the parent destroy and the menu bar destroy are
    * skipped and only a log line is written. The bulletin listener, blinker and trigger handler
    * are stopped on both paths.
    */
   @Override
   public void destroy( boolean dispose) {
      if( isFeatureEnabled()) {
         Log.info( "Destroying mainwin");
      }
      else {
         super.destroy( dispose);
         if( menuBar != null) {
            menuBar.destroy();
         }
      }
      getServices().getBulletinManager().getBoard().removeListener( bulletinListener);
      stopBulletin();
      triggerHandler.stop();
      // With dispose true, the frame is disposed and the call returns before the north panel and
      // customer panel are removed and before the frame cleanup visitor runs.
      if( dispose) {
         Log.info( "Disposing mainwin");
         dispose();
         return;
      }

      getContentPane().remove( getNorthPanel());
      removeCustomerPanel();

      if( isFeatureEnabled()) {
         getServices().getFrameManager().getFrameList().forEach( new FrameCleanupVisitor( this));
      }
   }

   /**
    * The observer is removed even when no panel exists. The panel is released, taken out of the
    * north panel and cleared, so setCustomerPanelVisible needs refreshCustomerPanel before its
    * next use.
    */
   private void removeCustomerPanel() {
      getTraderConfig().getChangeNotifier().removeObserver( settingsObserver);
      if( null != customerPanel) {
         customerPanel.release();
         getNorthPanel().remove( customerPanel);
         customerPanel = null;
      }
   }

   /**
    * When a shown customer panel exists, revalidation is queued on the event thread instead of
    * being done during the visibility change.
    */
   @Override
   protected void onVisibleChanged( boolean visible) {
      super.onVisibleChanged( visible);
      if (customerPanel == null) {
         return;
      }
      if ( customerPanel.isVisible()) {
         // revalidate and repaint
         SwingUtilities.invokeLater( new RevalidateTask( this));
      }
   }

   public boolean isPinned() {
      return false;
   }

   /**
    * Returns an empty array unless a tab frame is selected and a page exists; otherwise the page's
    * cells are copied into a new array.
    */
   public Cell[] getCells() {
      TablePage page = getCurrentPage();
      return isTabFrameSelected() && (page != null)
         ? ( Cell[]) page.getCells().toArray(
                  new Cell[0])
         : new Cell[ 0];
   }

   /**
    * Showing is refused while the customer panel selector is off. The call is a no-op when the
    * panel is already in the requested state, judged by whether it has a parent. It dereferences
    * customerPanel, so refreshCustomerPanel must have run.
    */
   public void setCustomerPanelVisible( final boolean visible) {
      if( visible && !getServices().getSelectorManager().isEnabled(
            feature.selector.SelectorTypes.CUSTOMER_PANEL)) {
         // do not show
         return;
      }

      if( (visible && (customerPanel.getParent() != null)) ||
          (!visible && (customerPanel.getParent() == null))) {
         return;
      }

      // Showing adds the panel to the north panel's CENTER and queues a refresh. Hiding removes it
      // only when the factory allows removal, but setShown(false) and the action states are
      // applied in both cases.
      if( visible) {
         getNorthPanel().add( customerPanel, BorderLayout.CENTER);
         SwingUtilities.invokeLater( new CustomerPanelRefreshTask( this));
      }
      else {
         if( context.getUiFactory().getCustomerPanelFactory().isRemovable()) {
            getNorthPanel().remove( customerPanel);
         }
      }
      customerPanel.setShown( visible);

      // set correct enable status
      showCustomerPanelAction.setEnabled(!visible);
      hideCustomerPanelAction.setEnabled(visible);
   }

   /**
    * Only changes the trader config. refreshCustomerPanel registers settingsObserver on that
    * config's change notifier.
    */
   public void onShowDashboard() {
      getTraderConfig().setDashboardVisible( true);
   }

   public void onHideDashboard() {
      getTraderConfig().setDashboardVisible( false);
   }

   /**
    * Instance field initializers run before the constructor body, so this listener exists before
    * initialize registers it.
    */
   private final pelbetec.selection.SelectionListener selectionListener =
      new MainWindowSelectionListener( this);

   /**
    * Header rows are inserted only on pages whose settings allow them, and only after a non-empty
    * title is entered. The row after the inserted one is then selected when it exists; for
    * example, insertAfter 4 on a 6-row page selects row 5.
    */
   public void onCreateHeaderRow( Component component) {
      // add header row
      TablePage page = getCurrentPage();
      if( page == null) {
         return;
      }
      if( page.getTable() == null) {
         return;
      }
      resetCurrentTab();
      if( !page.getPageSettings().allowsHeaderRows()) {
         return;
      }
      // add new row
      JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass( JFrame.class, component);
      if( frame == null) {
         frame = getServices().getMainFrame();
      }
      veldaren.table.TextInputDialog dlg = new veldaren.table.TextInputDialog( frame);
      dlg.setVisible( true);
      if( !Log.isNotEmpty( dlg.getText())) {
         return;
      }
      int insertAfter = page.insertHeaderRow( page.getTable().getSelectedRow(),
            dlg.getText(), false);
      page.fireTableDataChanged();
      if( (insertAfter + 1) >= page.getRowCount()) {
         return;
      }
      page.selectRow(insertAfter + 1);
   }

   /**
    * Acts only when the row at the selected index is a text header row. An empty answer keeps the
    * old text.
    */
   public void onEditHeaderRowDialog( Component component) {
      TablePage page = getCurrentPage();
      if( page == null) {
         return;
      }
      if( page.getTable() == null) {
         return;
      }
      Row table = page.getRowAt( page.getTable().getSelectedRow(), 0);

      if( !( table instanceof veldaren.table.TextHeaderRow)) {
         return;
      }

      veldaren.table.TextHeaderRow gf = (veldaren.table.TextHeaderRow) table;

      JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass( JFrame.class, component);
      if( frame == null) {
         frame = getServices().getMainFrame();
      }
      veldaren.table.TextInputDialog dlg = new veldaren.table.TextInputDialog( frame);
      dlg.setTitle( trader.common.tag.DefaultLocationTag.EDIT_HEADER_ROW.text());
      dlg.setText( gf.getHeaderText());
      dlg.setVisible( true);
      if( !Log.isNotEmpty( dlg.getText())) {
         return;
      }
      gf.setHeaderText( dlg.getText());
   }

   /**
    * The currency prompt proposes "USD" unless the selected account info has its own currency. The
    * answer is upper-cased, so "eur" becomes "EUR".
    */
   public void onCreateCashRow( Component component) {
      TablePage page = getCurrentPage();
      if( page == null) {
         return;
      }
      if( page.getTable() == null) {
         return;
      }
      // add cash row
      if( !page.getPageSettings().allowsHeaderRows()) {
         return;
      }
      resetCurrentTab();
      // add new row
      JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass( JFrame.class, component);
      if( frame == null) {
         frame = getServices().getMainFrame();
      }
      String currency = "USD";
      if( getServices().getAccountManager().getSelectedAccountInfo() != null) {
         currency = getServices().getAccountManager().getSelectedAccountInfo().getCurrency();
      }
      String input = Log.prompt( frame, Language.getString( "Please_enter_currency"), currency);
      if( Log.isNotEmpty( input)) {
         page.insertCashRow( page.getTable().getSelectedRow(), input.toUpperCase());
      }
   }


   /**
    * Pages that do not allow news rows show a notice. The entered text is upper-cased into a news
    * contract request, and the row is added later by the listener when the request answers.
    */
   public void onCreateNewsRow( Component component) {
      TablePage page = getCurrentPage();
      if( page == null) {
         return;
      }
      if( page.getTable() == null) {
         return;
      }
      resetCurrentTab();
      if( !page.getPageSettings().allowsNewsRows()) {
         Log.showNotice( component, trader.common.tag.DefaultLocationTag.NEWS_ROW_DISABLED.text());
         return;
      }
      // add new row
      JFrame frame = (JFrame) SwingUtilities.getAncestorOfClass( JFrame.class, component);
      if( frame == null) {
         frame = getServices().getMainFrame();
      }
      veldaren.table.TextInputDialog dlg = new veldaren.table.TextInputDialog( frame);
      dlg.setVisible( true);
      if( !Log.isNotEmpty( dlg.getText())) {
         return;
      }

      getServices().getContractResolver().request(
          jfix.AssetClass.getNewsContract( dlg.getText().toUpperCase(), "USD"),
            new NewsRowRequestListener( this, page));
   }

   /**
    * Switches the current page's table back to the normal view; it does nothing without a page or
    * table.
    */
   public void onResetCompressedView() {
      TablePage page = getCurrentPage();
      if( page == null) {
         return;
      }
      CustomTable table = page.getTable();
      if( table == null) {
         return;
      }
      table.switchToNormalView();
   }

   /**
    * true visits every frame in the frame manager; false activates only the current tab frame, if
    * there is one.
    */
   public void setTabActive( boolean active) {
      if( active) {
         getServices().getFrameManager().getFrameList().forEach( new FrameActivationVisitor( this));
         return;
      }
      trader.tab.TabFrame t = getCurrentTab();
      if( t == null) {
         return;
      }
      t.activate();
   }

   @Override
   public void setVisible( boolean visible) {
      // The startup monitor is told only on the change from hidden to shown, not on repeated calls
      // with true.
      boolean wasVisible = isVisible();
      super.setVisible( visible);

      if( visible && !wasVisible ) {
         getServices().getStartupMonitor().onMainWindowShown();
      }
   }

   /**
    * Created once, so refreshCustomerPanel and removeCustomerPanel add and remove the same
    * observer instance.
    */
   private final Observer settingsObserver = new CustomerPanelSettingsObserver( this);

   public void onWindowMovedByUser() {
      // do nothing
   }

   public obtator.jconnection.ConnectionServices getConnection() {
      return super.getServices();
   }

   /**
    * The package-level helpers below give listener and task classes access to this window's
    * private members and methods.
    */
   static void refreshBulletins( ClientContext2 frame) {
      frame.startBulletinSound();
   }

   static Container getContainer( ClientContext2 frame) {
      return frame.getNorthPanel();
   }

   static CustomTable tableOf( ClientContext2 frame) {
      return frame.getCurrentTable();
   }

   static TickerController tickerControllerOf( ClientContext2 frame) {
      return frame.tickerController;
   }

   static ClientContext contextOf( ClientContext2 frame) {
      return frame.context;
   }

   static void blinkBulletin( ClientContext2 frame, BulletinBlinkSourceType source) {
      frame.startBulletinBlink( source);
   }

   static void stopBulletinBlink( ClientContext2 frame) {
      frame.stopBulletin();
   }

   static feature.customerpanel.CustomerPanel customerPanelOf( ClientContext2 frame) {
      return frame.customerPanel;
   }

   /** the demo popups shown over the main window: the session's */
   public feature.demo.PopupManager getDemoPopups() {
      return context.getDemoPopups();
   }

   /** edits layouts over this window */
   public jcolumn.LayoutEditor getLayoutEditor() {
      // Returns a new editor on each call.
      return new jcolumn.LayoutEditor( this);
   }

   /**
    * The menu bar of a detached page's window: its Window menu, whose items act on this window
    * while the page's window is the active one, so Attach Page takes that page back here and
    * Rename Page renames it.
    */
   public javax.swing.JMenuBar createPageWindowMenuBar() {
      // Builds a separate registry that holds only the window menu, bound to this window.
      List menus = new ArrayList();
      menus.add( jclient.action.ui2menu.WindowMenu.class);
      return new jclient.action.MenuRegistry( menus, this).createMenu( this);
   }

   /** the actions the window's popup menus offer on the selected instrument */
   public ActionSet getActions() {
      return ActionSet.get();
   }

   /** the main window's selection: a record of each row selected in its current page, an order row's with its order */
   private final SelectionProvider pageSelection = new SelectionProvider() {
      @Override
      public pelbetec.selection.OrderRecord[] getSelection() {
         TablePage page = getCurrentPage();
         int[] rows = page == null || page.getTable() == null ? new int[ 0] : page.getTable().getSelectedRows();
         List records = new ArrayList();
         for( int index : rows) {
            Row row = page.getRow( index);
            if( row instanceof Cell) {
               records.add( new pelbetec.selection.OrderRecord( (Cell) row, null, page));
            } else if( row != null && row.getInstrument() != null) {
               records.add( new pelbetec.selection.OrderRecord( row.getInstrument(), null, page));
            }
         }
         return (pelbetec.selection.OrderRecord[]) records.toArray( new pelbetec.selection.OrderRecord[ records.size()]);
      }
   };

   @Override
   public SelectionProvider getSelectionProvider() {
      return pageSelection;
   }

   /** the program is exiting: the main window goes through its exit, without asking again */
   @Override
   public void setExiting( boolean exiting) {
      // Passes forceExit true, so warnings are collected and shown together and the generic exit
      // dialog is skipped. false is ignored.
      if( exiting) {
         exitWithConfirmation( true, 0);
      }
   }

   /** the session's window manager, which opens the windows of its own over this one */
   public ClientContext.WindowManager getWindowManager() {
      return ClientContext.getInstance().getWindowManager();
   }
}
