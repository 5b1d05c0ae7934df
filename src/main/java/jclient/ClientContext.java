package jclient;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRootPane;

import jalrotor.defaults.AccountSpec;

import belvalio.Settings;

import jutils.Log;

import trader.common.DockSlot;
import trader.configuration.data.TraderConfig;

/**
 * The program's context: settings, frames, connection state and the services the windows share.
 * One instance exists per run; getInstance() creates it on first use. After the logon it is the
 * controller that takes the connection's messages.
 */
public class ClientContext implements obtator.jconnection.ConnectionServices, obtator.jconnection.Controller, AlertTriggerable {
   /** 0 is the normal run mode; the main window's branches for other modes are kept. */
   public static int mode = 0;

   /** 0 outside batch runs; the branches for batch runs are kept. */
   public static int batchMode = 0;

   private static ClientContext instance;

   private final Settings settings = new Settings();
   private final FrameManager frameManager = new FrameManager();
   private final SelectorManager selectorManager = new SelectorManager();
   private final Selector selection = selectorManager.getSelection();
   private final LayoutManager layoutManager = new LayoutManager();
   private final BulletinManager bulletinManager = new BulletinManager();
   private final StartupMonitor startupMonitor = new StartupMonitor();
   private final UiFactory uiFactory = new UiFactory();
   private final OrderMonitor orderMonitor = new OrderMonitor();
   private final OrderTracker orderTracker = new OrderTracker();
   private final AccountManager accountManager = new AccountManager();
   private final Session session = new Session();
   private final trader.cm.Toggles toggles = new trader.cm.Toggles();
   private final ListenerRegistry listenerRegistry = new ListenerRegistry();
   private final DashboardPanel dashboardPanel = new DashboardPanel();
   private final SelectionManager selectionManager = new SelectionManager();
   private final Features features = new Features();
   private final List recentCharts = new ArrayList();
   private final List recentFiles = new ArrayList();
   private final Ui ui = new Ui();
   private final OrderModeController orderModeController = new OrderModeController();
   private final ContractResolver contractResolver = new ContractResolver();
   private final RfqManager rfqManager = new RfqManager();
   private final ComboManager comboManager = new ComboManager();

   private pelbetec.MainWinHotkeyMgr hotkeyManager;
   private ClientContext2 clientFrame;
   private final java.util.concurrent.CountDownLatch frameReady = new java.util.concurrent.CountDownLatch( 1);
   private obtator.jconnection.Connection connection;
   private int connectionState;
   /** the settings directory: the settings.dir property, else Jts in the user's home */
   private String settingsDirectory = withSeparator( System.getProperty( "settings.dir",
         System.getProperty( "user.home") + File.separator + "Jts"));
   private boolean debugMode = Boolean.getBoolean( "debug");
   private boolean compactMode;
   private boolean restricted;
   private boolean demo;
   private boolean firstRun;
   private boolean silentExit;
   private boolean advisor;
   private boolean multiAccount;
   private boolean tipsDisabled;
   private boolean workspaceEnabled = true;
   private boolean reportingEnabled;
   private boolean keepAlgosOnExit;
   private AccountSpec selectedAccount;
   private boolean cloudServerMode = Boolean.getBoolean( "cloud.server");
   private boolean userNameHidden = Boolean.getBoolean( "username.hidden");
   private final FontManager fontManager = new FontManager();
   private final jfix.SessionFlags sessionFlags = new jfix.SessionFlags();
   private final ClientConfig config = new ClientConfig();
   private final ContractDatabase database = new ContractDatabase();
   private final SecDefService secDefService = new SecDefService();
   private final List listeners = new CopyOnWriteArrayList();
   private final LogSettings logSettings = new LogSettings();
   private final Reports reports = new Reports();

   /** the program's own client, made by getInstance */
   private ClientContext() {
   }

   /**
    * The client of a program of its own (the gateway's): it becomes the program's client, tells the
    * listener when its session is connected and opens its connections with the factory.
    */
   protected ClientContext( obtator.jconnection.ConnectionFactory factory, ConnectionListener listener, jconnection.ServiceRouting serviceRouting) {
      connectionFactory = factory;
      sessionListener = listener;
      this.serviceRouting = serviceRouting;
      synchronized( ClientContext.class) {
         instance = this;
      }
      loadSettings();
   }

   private obtator.jconnection.ConnectionFactory connectionFactory = obtator.jconnection.FixConnection::new;
   private ConnectionListener sessionListener = listenerRegistry.getConnectionListener();
   private jfix.ServerVersion serverVersion;

   /**
    * Logs on to the server at host:port as the user over a connection the factory opens. The logon
    * reply tells the client of the server (onServerInfo) and the listener that the session is
    * connected; the server's user messages go to the market data readers. False when it cannot connect.
    */
   public boolean logon( String host, int port, String user) {
      final obtator.jconnection.FixConnection opened;
      try {
         opened = connectionFactory.open( host, port);
         new jconnection.AbstractFixConnection( "Logon", opened.getChannel()) {
            @Override
            public void onFixMessage( String text, byte[] data, int type) {
               jfix.FixMessage msg = new jfix.FixMessage( text);
               if( "A".equals( msg.getField( 35))) {
                  setConnection( opened);
                  onServerInfo( new jfix.ServerVersion( text), null);
                  sessionListener.onConnected();
               } else if( "U".equals( msg.getField( 35))) {
                  getMarketDataManager().dispatch( msg);
               } else if( "3".equals( msg.getField( 35))) {
                  Log.warn( "Logon refused: " + msg.getField( 58));
               }
            }

            @Override
            public void onCompressedMessage( byte[] data, int type, int outLen) {
               Log.error( "Error, unexpected out-of-band message on the logon connection");
            }

            @Override
            public void onAuthMessage( byte[] data, int type, int outLen) {
               Log.error( "Error, unexpected auth message on the logon connection");
            }
         }.start();
         jfix.FixMessage logon = new jfix.FixMessage();
         logon.setField( 35, "A");
         logon.setField( 98, "0");
         logon.setField( 108, "30");
         logon.setField( 553, user);
         opened.send( logon);
         return true;
      } catch( java.io.IOException e) {
         Log.warn( "Cannot log on to " + host + ":" + port + ": " + e.getMessage());
         return false;
      }
   }

   /** The server's logon reply told of the server and the session: its account becomes the session's. */
   protected void onServerInfo( jfix.ServerVersion version, jfix.UiConstants constants) {
      serverVersion = version;
      if( version.getAccount() != null) {
         getLoginState().setAccountId( version.getAccount());
      }
      getServerFeatures().read( version.getText());
   }

   /** applies the session's logon reply to the client again (a DeferredTask runs it later); nothing before a reply */
   static void process( ClientContext context, jfix.UiConstants constants) {
      if( context.serverVersion != null) {
         context.onServerInfo( context.serverVersion, constants);
      }
   }

   /** what the server stated in the session's logon reply; null before it */
   public jfix.ServerVersion getServerVersion() {
      return serverVersion;
   }

   public static synchronized ClientContext getInstance() {
      if( instance == null) {
         instance = new ClientContext();
         instance.loadSettings();
      }
      return instance;
   }

   public static ClientContext instance() {
      return getInstance();
   }

   /** the session of the client */
   public Session session() {
      return getSession();
   }

   /** true once the client context has been created; nothing creates it on this call */
   public static synchronized boolean isAvailable() {
      return instance != null;
   }

   public static ClientContext getDefault() {
      return getInstance();
   }

   /** the reports its windows open by name */
   public Reports getReports() {
      return reports;
   }

   public LogSettings getLogSettings() {
      return logSettings;
   }

   public static ClientContext get() {
      return getInstance();
   }

   public static synchronized boolean exists() {
      return instance != null;
   }

   /** true once the main window of the context exists */
   public static synchronized boolean isInitialized() {
      return instance != null && instance.clientFrame != null;
   }

   /** reads the settings file of the settings directory, if there is one; then its window contents are set up */
   private void loadSettings() {
      try {
         settings.read( this);
      }
      catch( belvalio.SettingsParseException e) {
         Log.warn( "Settings not read: " + e.getMessage());
      }
      settings.getWindowsSettings().initializeExecutionWindow();
   }

   private static String withSeparator( String dir) {
      return dir.endsWith( File.separator) ? dir : dir + File.separator;
   }

   /** the context of the running program */
   public static ClientContext current() {
      return getInstance();
   }

   /** the main frame, or null before it is created */
   public static ClientContext2 getMainFrame() {
      return getInstance().clientFrame;
   }

   // --- settings and modes

   public Settings getSettings() {
      return settings;
   }

   /** True when the help pages ship with the program, so help buttons are shown */
   public boolean isHelpVisible() {
      return ClientContext.class.getResource( "/help/index.html") != null;
   }

   public Settings getUserSettings() {
      return settings;
   }

   public Settings userSettings() {
      return settings;
   }

   public ClientConfig getConfig() {
      return config;
   }

   /** Where chart windows take their defaults from, with the chart settings file loaded last */
   public belvalio.ChartSettings getDefaultSettingsHolder() {
      return settings.getChartSettings();
   }

   public void setDefaultSettingsFile( String fileName) {
      getDefaultSettingsHolder().setDefaultSettingsFile( fileName);
   }

   public ClientConfig config() {
      return getConfig();
   }

   public jfix.SessionFlags getSessionFlags() {
      return sessionFlags;
   }

   public String settingsFileBase() {
      return settingsDirectory + Settings.ROOT;
   }

   public String tempFileBase() {
      return settingsDirectory + Settings.ROOT + "_tmp";
   }

   public String getAlarmsFilePath() {
      return settingsDirectory + "alarms.ser";
   }

   public String getClearingRulesFilePath() {
      return settingsDirectory + "clearingRules.ser";
   }

   public String getSorterMapFilePath() {
      return settingsDirectory + "secTypeSorter.ser";
   }

   /** the window order the z-order manager restores, kept with the local ini settings */
   public WindowOrderSetting getWindowOrderSetting() {
      return new WindowOrderSetting();
   }

   public java.awt.Font getBaseFont() {
      return fontManager.loadBaseFont();
   }

   public java.awt.Font getFont() {
      return getBaseFont();
   }

   /** the font of the tables: the base font */
   public java.awt.Font getTableFont() {
      return getBaseFont();
   }

   /** the font in use, or null before it is loaded */
   public java.awt.Font getCurrentFont() {
      return fontManager.getBaseFont();
   }

   public FrameManager getFontRoot() {
      return frameManager;
   }

   public trader.cm.Toggles getToggles() {
      return toggles;
   }

   public boolean isCloudServerMode() {
      return cloudServerMode;
   }

   public boolean isUserNameHidden() {
      return userNameHidden;
   }

   /** orders carry the name of the user who enters them, as the start states in the username.enabled property */
   public boolean isUserNameEnabled() {
      return Boolean.getBoolean( "username.enabled");
   }

   /** every order must be given a user name, as the start states in the username.required property */
   public boolean isUserNameRequired() {
      return Boolean.getBoolean( "username.required");
   }

   private final NameChanges nameChanges = new NameChanges();

   public NameChanges getNameChanges() {
      return nameChanges;
   }

   /** the user names changed on orders a trading tool owns: the tool reads them from the order's row */
   public static class NameChanges {
      /** Shows the row's new user name. */
      public void refresh( Row row) {
         row.fireChanged();
      }
   }

   /** the settings of a run in another mode than the normal one are set up, not used */
   public boolean isSetupMode() {
      return mode != 0;
   }

   public boolean isExpandedLayout() {
      return !compactMode;
   }

   public boolean isLimitedMode() {
      return demo;
   }

   public boolean isViewOnly() {
      return restricted;
   }

   /** whether the workspace choice is offered at startup */
   public ClientContext deployment() {
      return this;
   }

   public boolean showWorkspaceSelection() {
      return workspaceEnabled;
   }

   public Splash splashScreen() {
      return new Splash();
   }

   public FrameManager windowManager() {
      return frameManager;
   }

   private final java.util.Map<String, Settings> advisorSettings = new java.util.LinkedHashMap<String, Settings>();

   /** the settings each advisor of the session saved, by the advisor's name */
   public java.util.Map<String, Settings> getAdvisorSettings() {
      return advisorSettings;
   }

   private SettingsManager settingsManager;

   public synchronized SettingsManager getSettingsManager() {
      if( settingsManager == null) {
         settingsManager = new SettingsManager( this);
      }
      return settingsManager;
   }

   /** the user's profile, part of the settings */
   public belvalio.Profile getProfile() {
      return settings.getProfile();
   }

   public void applySettings( Settings newSettings) {
      settings.copyFrom( newSettings);
      // the main window's toolbar shows the items taken over
      if( clientFrame != null && clientFrame.getJtsToolbar() != null) clientFrame.getJtsToolbar().itemsChanged();
   }

   /** the directory of the user's data files: the settings directory */
   public String getDataDir() {
      return getSettingsDirectory();
   }

   public String getSettingsDirectory() {
      return settingsDirectory;
   }

   public String getSettingsDir() {
      return settingsDirectory;
   }

   /** the paths of the files in the directory of that name under the settings directory */
   public String[] getPaths( String dirKey) {
      java.io.File[] files = new java.io.File( getSettingsDir(), dirKey).listFiles();
      String[] paths = new String[ files == null ? 0 : files.length];
      for( int i = 0; i < paths.length; i++) {
         paths[i] = files[i].getPath();
      }
      return paths;
   }

   /** the arguments of the error report's title, header and body texts: user, user and server */
   public String getTitleArgument() {
      return getUserName();
   }

   public String getHeaderArgument() {
      return getUserName();
   }

   public String getBodyArgument() {
      return getServerName();
   }

   /** writes the current settings to the given file and keeps using it; the windows' order is among them, the pages of the main window and of those detached from it, and the quote matrix windows, each under its first matrix's name (a page or matrix window closed since is not opened again) */
   public void saveSettingsAs( String path) {
      feature.welcome.WindowZOrderManager.getInstance().saveZOrder();
      for( String name : new String[] { "BaseClientFrame", trader.quotematrix.QuoteMatrixWindowFactory.WINDOW_NAME}) {
         for( java.util.Iterator it = getWindowsSettings().visibleWindowsNamed( name); it.hasNext();) {
            ((belvalio.WindowConfiguration) it.next()).setRestoreWindow( false);
         }
      }
      for( trader.tab.TabFrame frame : frameManager.getFrameList()) {
         if( frame instanceof BaseClientFrame) {
            ((BaseClientFrame) frame).savePages();
         }
      }
      for( trader.tab.DetachedPage page : getTabs().getPages()) {
         if( page.containsTabType( trader.quotematrix.QuoteMatrixTab.class)) {
            page.savePages( trader.quotematrix.QuoteMatrixWindowFactory.WINDOW_NAME, page.getTab( 0).getName());
         }
      }
      settings.save( path);
   }

   public SettingsChecker getSettingsChecker() {
      return new SettingsChecker();
   }

   public AppInfo getAppInfo() {
      return new AppInfo();
   }

   /** the session's features, where a feature is found by its item */
   public Features getRegistry() {
      return getFeatures();
   }

   public Features getFeatures() {
      return features;
   }

   public boolean isDebugMode() {
      return debugMode;
   }

   public boolean isCompactMode() {
      return compactMode;
   }

   public void setCompactMode( boolean compact) {
      compactMode = compact;
   }

   public boolean isRestricted() {
      return restricted;
   }

   /** a restricted session only looks: it may not trade */
   public boolean isReadOnly() {
      return isRestricted();
   }

   /** the session may borrow and lend shares */
   public boolean isSecuritiesLendingAllowed() {
      return isSlbEnabled();
   }

   /** the session may open order tickets (the blotter's) from the rows' menus */
   public boolean isBlotterAllowed() {
      return !isRestricted() && allowedFeatures().isAllowed( "BLOTTER");
   }

   /** the session allows it: the menus' items act on a session that is not restricted */
   public boolean has( Capability capability) {
      return capability == Capability.MENU && !isRestricted();
   }

   /** the algo trader is offered where the session allows it */
   public boolean isAlgoTraderAllowed() {
      return !isRestricted() && allowedFeatures().isAllowed( "ALGO_TRADER");
   }

   /** a quote may be asked for once from the menus unless the session is restricted */
   public boolean isQuoteAllowed() {
      return !isRestricted();
   }

   /** the main window, for which the custom tables' menus act */
   public ClientContext2 getCustomSource() {
      return getClientFrame();
   }

   /** the main window, whose menus trade */
   public ClientContext2 getTradingContext() {
      return getClientFrame();
   }

   public QuoteServices getQuoteServices() {
      return new QuoteServices();
   }

   public static class QuoteServices {
      public InstrumentController getQuoteController() {
         return new InstrumentController();
      }
   }

   /** whether a contract's page or quote can be opened: it stands for a contract */
   public static class InstrumentController {
      public boolean isAvailable( Instrument2 instrument) {
         return instrument != null && instrument.isValid();
      }
   }

   /** the Tools menu shows while the session may trade */
   public boolean isRootItemVisible() {
      return getApplicationMode() == ApplicationMode.TRADING;
   }

   /** the Tools menu's market depth item shows while the session may trade */
   public boolean isFourthItemVisible() {
      return getApplicationMode() == ApplicationMode.TRADING;
   }

   /** the Tools menu's blotter item shows where the blotter is allowed */
   public boolean isSixthItemVisible() {
      return isBlotterAllowed();
   }

   /** the session trades through its own cleared account; a restricted session does not */
   public boolean isCleared() {
      return !isRestricted();
   }

   public void setRestricted( boolean value) {
      restricted = value;
   }

   public boolean isDemo() {
      return demo;
   }

   /** run against the test services: the "test.mode" setting */
   public boolean isTestMode() {
      return Boolean.getBoolean( "test.mode");
   }

   public boolean isFirstRun() {
      return firstRun;
   }

   public void setFirstRun( boolean value) {
      firstRun = value;
   }

   public boolean isTipsDisabled() {
      return tipsDisabled;
   }

   public boolean isWorkspaceEnabled() {
      return workspaceEnabled;
   }

   public boolean isReportingEnabled() {
      return reportingEnabled;
   }

   /** orders of stocks are reported to OATS while reporting is enabled for the session */
   public boolean isOatsEnabled( Cell cell) {
      return reportingEnabled && cell.getInstrument() != null && "STK".equals( cell.getInstrument().getSecType());
   }

   public boolean keepsAlgosOnExit() {
      return keepAlgosOnExit;
   }

   public boolean isSilentExit() {
      return silentExit;
   }

   public boolean isAdvisor() {
      return advisor;
   }

   public boolean isMultiAccount() {
      return multiAccount;
   }

   public boolean isMultiAccountMode() {
      return isMultiAccount();
   }

   /** a session that clears for others, as the start states in the clearingMode property */
   public boolean isClearingMode() {
      return Boolean.getBoolean( "clearingMode");
   }

   /** an advisor's orders are allocated: their account cell names an account or a group of them */
   public boolean isAllocationMode() {
      return isAdvisor();
   }

   public boolean isAllocationEditorEnabled() {
      return isAdvisor();
   }

   public boolean isFaEnabled() {
      return isAdvisor();
   }

   /** the user picks the account of an order when the session has more than its own */
   public boolean isAccountEditable() {
      return isAdvisor() || isMultiAccount();
   }

   /** an order must be given an account when the session has more than its own */
   public boolean isAccountRequired() {
      return isAccountEditable();
   }

   public ClientContext getAccountSettings() {
      return this;
   }

   private final jfa.FaManager faManager = new jfa.FaManager();
   private final jfa.ChameleonFAController chameleonFAController = new jfa.ChameleonFAController();

   public jfa.ChameleonFAController getChameleonFAController() {
      return chameleonFAController;
   }

   public jfa.FaManager getFaManager() {
      return faManager;
   }

   public jfix.SymbolHelper getSymbolHelper() {
      return symbolHelper();
   }

   /** a market maker's session, as the start states in the marketMaker property */
   public boolean isMarketMaker() {
      return Boolean.getBoolean( "marketMaker");
   }

   private final feature.mt.SessionManager sessionManager = new feature.mt.SessionManager();

   private final QuoteRegistry quotes = new QuoteRegistry();

   /** the quotes of the session, one a contract id */
   public QuoteRegistry getQuotes() {
      return quotes;
   }

   /** the credentials of the session with the news servers */
   public feature.mt.SessionManager getSessionManager() {
      return sessionManager;
   }

   private feature.rss.RssManager newsManager;

   /** the news of the session: tags, feeds and the news servers' headlines, made on first use */
   public synchronized feature.rss.RssManager getNewsManager() {
      if( newsManager == null) {
         newsManager = new feature.rss.RssManager();
         // the news service starts with the session's settings: its feed list is read, so it gets ready
         newsManager.applySettings( getSettings());
      }
      return newsManager;
   }

   public void setAccountKind( boolean isAdvisor, boolean isMultiAccount) {
      advisor = isAdvisor;
      multiAccount = isMultiAccount;
   }

   /**
    * The accounts the logon reply grants the user, besides its own: its accounts (6095, split by commas, the tag
    * the account subscription lists accounts in), whether it is an advisor (6096=Y) and its allocation groups
    * (6097, name:account|account entries split by ';'). A chosen form; the client code gives none.
    */
   public void readAccounts( String logonReply) {
      jfix.FixMessage reply = new jfix.FixMessage( logonReply);
      String accounts = reply.getField( 6095);
      for( String code : accounts == null ? new String[0] : accounts.split( ",")) {
         if( findAccount( code) == null) {
            accountManager.addAccount( new jfix.Account( code));
         }
      }
      for( String group : reply.getField( 6097) == null ? new String[0] : reply.getField( 6097).split( ";")) {
         String[] parts = group.split( ":");
         accountManager.setGroup( parts[0], java.util.Arrays.asList( parts[1].split( "\\|")));
      }
      setAccountKind( "Y".equals( reply.getField( 6096)), accountManager.getAccountNames().size() > 1);
      if( accounts != null) {
         // the session's accounts are known: the account cache keeps the values of each besides the logged-on one
         trader.cm.AccountCache.INSTANCE.getListener().onDownloadEnd( new jalrotor.AccountDownload( getDefaultAccountCode()));
      }
   }

   // --- connection

   public ServerLink getConnection() {
      return new ServerLink( connection);
   }

   public void setConnection( obtator.jconnection.Connection value) {
      connection = value;
      setConnectionState( value == null ? 0 : 1);
   }

   public jconnection.ServiceRouting getServiceRouting() {
      return serviceRouting;
   }

   public void setServiceRouting( jconnection.ServiceRouting value) {
      serviceRouting = value;
      getConnectionManager().onServiceTable( value == null);
   }

   private jconnection.ServiceRouting serviceRouting;

   // --- data farms

   private rallero.ConnectionStore connectionStore;

   /** the connections of the market data farms, made on first use; their state shows on the status bar */
   public synchronized rallero.ConnectionStore getConnectionStore() {
      if( connectionStore == null) {
         connectionStore = new rallero.ConnectionStore( jconnection.service.ServiceType.MARKET_DATA);
         connectionStore.setListener( new rallero.FarmStatusReporter());
         connectionStore.startActivityChecker();
      }
      return connectionStore;
   }

   /** the instruments of the session's open market data subscriptions */
   public Watchlist getWatchlist() {
      return new Watchlist( getConnectionStore());
   }

   private final MarketDataStatus marketDataState = new MarketDataStatus();
   private final SubscriptionFilter subscriptionFilter = new SubscriptionFilter();
   private final ServiceLog serviceLog = new ServiceLog();
   private ServiceMonitor serviceMonitor;

   public MarketDataStatus getMarketDataState() {
      return marketDataState;
   }

   public SubscriptionFilter getSubscriptionFilter() {
      return subscriptionFilter;
   }

   public ServiceLog getServiceLog() {
      return serviceLog;
   }

   public ServiceMonitor getServiceMonitor() {
      return serviceMonitor;
   }

   public void setServiceMonitor( ServiceMonitor monitor) {
      serviceMonitor = monitor;
   }

   public jclient.status.StatusBarComponent getStatusBar() {
      return getMainWindow().getStatusBar();
   }

   public ConnectionManager getConnectionManager() {
      return new ConnectionManager();
   }

   public boolean isConnected() {
      return connectionState != 0;
   }

   public boolean isLoggedIn() {
      return isActive();
   }

   /** no session is logged on, so a change that needs the server cannot be made now */
   public boolean isBusy() {
      return !isLoggedIn();
   }

   private final ixnorel.ApiServer apiServer = new ixnorel.ApiServer();

   /** true when client programs may connect through the API port */
   public boolean isApiEnabled() {
      return settings.getSystemSettings().isApiEnabled();
   }

   /** the server client programs connect to; started on logon when the API is enabled */
   public ixnorel.ApiServer getApiServer() {
      return apiServer;
   }

   /** the TCP port the API server listens on for client programs */
   public int getApiPort() {
      return settings.getSystemSettings().getApiPort();
   }

   /** true for an address of the settings' trusted list; its API clients connect without a prompt */
   public boolean isTrustedAddress( String address) {
      return settings.getSystemSettings().isTrustedIp( address);
   }

   /** true once login has ended in the main window */
   public boolean isLoginComplete() {
      return frameReady.getCount() == 0;
   }

   /** the login in progress: the context follows it through its connection */
   public ClientContext getLoginController() {
      return this;
   }

   /** the logged-on session, or null while the connection to the server is not up */
   public Session getLoginState() {
      return isConnected() ? session : null;
   }

   public boolean isMainWindowShown() {
      return clientFrame != null && clientFrame.isShowing();
   }

   /** the window dialogs open over before the main window shows: the active one, such as the login frame */
   public static java.awt.Window getDefaultWindow() {
      return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
   }

   public ConnectionManager getStatus() {
      return getConnectionManager();
   }

   public SecDefService getSecDefService() {
      return secDefService;
   }

   public ContractDatabase getDatabase() {
      return database;
   }

   public List getListeners() {
      return listeners;
   }

   public void setConnectionState( int state) {
      connectionState = state;
      if( state == 1) {
         fireSessionListeners();
      }
      if( connectionStore != null) {
         connectionStore.dispatchEvent( new ClientEvent( state != 0 ? ClientEvent.Type.CONNECTED : ClientEvent.Type.DISCONNECTED));
      }
   }

   public ListenerRegistry getListenerRegistry() {
      return listenerRegistry;
   }

   public Session getSession() {
      return session;
   }

   private final trader.alert.data.ClientService clientService = new trader.alert.data.ClientService();
   {
      clientService.addAlertListener( new AlertTriggerListener( this));
   }

   /**
    * Shows each triggered alert that waits: it is logged, plays a sound when the alert asks for
    * one, and with a popup a window over the main window tells what was met and what follows.
    */
   public void showTriggeredAlerts() {
      trader.alert.data.Alert alert;
      while( (alert = clientService.pollTriggered()) != null) {
         trader.alert.data.AlertDefinition node = alert.getNode();
         String text = trader.alert.data.AlertDescriber.describeAlert( node, null);
         Log.info( "Alert " + node.getName() + " triggered: " + text);
         if( node.isPlaySound()) {
            java.awt.Toolkit.getDefaultToolkit().beep();
         }
         if( node.isShowPopup() && !java.awt.GraphicsEnvironment.isHeadless()) {
            javax.swing.JDialog dialog = new javax.swing.JOptionPane( text, javax.swing.JOptionPane.INFORMATION_MESSAGE)
                  .createDialog( getMainFrame(), node.getName() + " - " + java.text.DateFormat.getTimeInstance().format( new java.util.Date( alert.getTime())));
            dialog.setModal( false);
            dialog.setVisible( true);
         }
      }
   }

   /** the session's alert services */
   public trader.alert.data.ClientService getClientService() {
      return clientService;
   }

   /** the session's data: its workspaces, user and account */
   public Session getRoot() {
      return getSession();
   }

   /** the frame the session's dialogs belong to: the main window */
   public javax.swing.JFrame getOwnerFrame() {
      return getMainFrame();
   }

   public javax.swing.JFrame getFrame() {
      return getMainFrame();
   }

   /** the global configuration window, whose pages are found by name */
   public feature.configure.ConfigDialog getConfigTree() {
      return getConfigDialog();
   }

   /** the component that messages of the session are shown over: the main window */
   public static java.awt.Component parentComponent() {
      return getMainFrame();
   }

   /** the saved windows of the settings */
   public belvalio.WindowsSettings getWindowsSettings() {
      return getSettings().getWindowsSettings();
   }

   /** the saved windows, which restored windows join and leave under their names */
   public belvalio.WindowsSettings getWindowConfigurations() {
      return getWindowsSettings();
   }

   /** the window locked while rows are brought in: the main window */
   public TradeComponent getLockableFrame() {
      return getMainFrame();
   }

   private final java.util.List<RecordListener> recordListeners = new java.util.concurrent.CopyOnWriteArrayList<RecordListener>();

   /** the listeners told of each change of any of the session's top records */
   public java.util.List<RecordListener> getRecordListeners() {
      return recordListeners;
   }

   private final NotificationCenter notificationCenter = new NotificationCenter();

   /** where the notices about the session's records are posted */
   public NotificationCenter getNotificationCenter() {
      return notificationCenter;
   }

   private final Subscriptions subscriptions = new Subscriptions();

   public Subscriptions getSubscriptions() {
      return subscriptions;
   }

   public TradingPermissions getTradingPermissions() {
      return new TradingPermissions();
   }

   /** the feature of the item is active */
   public boolean isFeatureSelected( feature.selector.SelectionItem item) {
      return getSelectionManager().isSelected( item);
   }

   public TradingPermissions getPermissions() {
      return getTradingPermissions();
   }

   /** the years back API historical data may reach without unlimited backfill */
   public int getMaxBackfillYears() {
      return 1;
   }

   /** resolves the contract; the requestor gets its definition and carries its request on */
   public void register( ContractSpec contract, Requestor requestor) {
      resolveContract( contract, requestor);
   }

   /** the market data permission: live data is allowed unless the session runs in limited mode */
   public Permission permissions() {
      return new Permission( !isLimitedMode());
   }

   public User getUser() {
      return session.getUser();
   }

   // --- frames and windows

   public ClientContext2 getClientFrame() {
      return clientFrame;
   }

   private final MainWindowOptions defaultOptions = new MainWindowOptions();

   /** the options of the main window, or defaults while there is none */
   public MainWindowOptions getOptions() {
      return clientFrame != null ? clientFrame.getOptions() : defaultOptions;
   }

   private final java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor( task -> {
      Thread thread = new Thread( task, "ClientContext worker");
      thread.setDaemon( true);
      return thread;
   });

   /** runs the task later on the client's worker thread */
   public void runLater( Runnable task) {
      execute( task);
   }

   /** runs the task on the client's worker thread, after the tasks handed in before it */
   public void execute( Runnable task) {
      worker.execute( task);
   }

   public void setClientFrame( ClientContext2 frame) {
      clientFrame = frame;
      frameReady.countDown();
   }

   // --- controller of the connection once logged on

   /** waits until the main window exists */
   public boolean awaitInitialization( long timeout) {
      try {
         return frameReady.await( timeout, java.util.concurrent.TimeUnit.MILLISECONDS);
      }
      catch( InterruptedException e) {
         Thread.currentThread().interrupt();
         return false;
      }
   }

   public void handleMessage( obtator.jconnection.ConnectionMessage msg) {
      switch( msg.getId()) {
         case obtator.jconnection.ConnectionMessage.LOGON:
            jclient.login.LoginActions.execute();
            connectionMonitor.fireReconnected();
            break;
         case obtator.jconnection.ConnectionMessage.DISCONNECTED:
            listenerRegistry.getConnectionListener().onDisconnected();
            connectionMonitor.fireDisconnected();
            break;
         default:
            Log.showMessage( clientFrame, msg.getText());
      }
   }

   /** true while the client runs on a logged-on session */
   public boolean isActive() {
      return isConnected();
   }

   public void setActive( boolean active) {
      setConnectionState( active ? 1 : 0);
   }

   public boolean hasWindow() {
      return clientFrame != null;
   }

   public Window getWindow() {
      return clientFrame;
   }

   public ClientContext2 getMainWindow() {
      return clientFrame;
   }

   public Window getActiveFrame() {
      for( Window w : Window.getWindows()) {
         // a closed window may stay the focus manager's active one until another is activated
         if( w.isActive() && w instanceof Frame && w.isShowing()) {
            return w;
         }
      }
      return clientFrame;
   }

   public FrameManager getFrameManager() {
      return frameManager;
   }

   public FrameManager getFrameRegistry() {
      return frameManager;
   }

   public PageManager getPageManager() {
      return new PageManager();
   }

   public PageManager getViewManager() {
      return new PageManager();
   }

   public FrameManager getPageSelection() {
      return frameManager;
   }

   public LayoutManager getLayoutManager() {
      return layoutManager;
   }

   /** the named page layouts; the settings' layout managers are started on first use */
   public jcolumn.ArLayout getLayouts() {
      if( settings.m_ui.getLayoutMgr() == null) {
         settings.m_ui.initLayouts();
      }
      return settings.m_ui.getLayoutMgr();
   }

   private final trader.common.data.XmlQueryManager xmlQueries = new trader.common.data.XmlQueryManager();

   /** the XML queries of the session, which the server's answers are handed to */
   public trader.common.data.XmlQueryManager getXmlQueries() {
      return xmlQueries;
   }

   /** asks the server for the mutual fund families */
   public FundFamilyRequester getFundFamilyRequester() {
      return new FundFamilyRequester( xmlQueries);
   }

   public static class FundFamilyRequester {
      private final trader.common.data.XmlQueryManager queries;

      FundFamilyRequester( trader.common.data.XmlQueryManager queries) {
         this.queries = queries;
      }

      /** The families come to the callback; a request still waiting takes the callback along. */
      public void request( ResponseCallback callback) {
         queries.queryMff( callback);
      }
   }

   /** Runs the task on the event thread, after the events waiting there. */
   public void invokeLater( Runnable task) {
      javax.swing.SwingUtilities.invokeLater( task);
   }

   private final jtable.layout.TableLayouts tables = new jtable.layout.TableLayouts();

   /** the layouts of the tables */
   public jtable.layout.TableLayouts getTables() {
      return tables;
   }

   public PageManager getTableManager() {
      return new PageManager();
   }

   public PageManager getQuoteWindow() {
      return new PageManager();
   }

   public DashboardPanel getDashboardPanel() {
      return dashboardPanel;
   }

   public UiFactory getUiFactory() {
      return uiFactory;
   }

   /** the session's user interface helpers: its demo hints */
   public Ui getUiManager() {
      return getUi();
   }

   public Ui getUi() {
      return ui;
   }

   public UiFactory getDesktop() {
      return uiFactory;
   }

   public pelbetec.MainWinHotkeyMgr getHotkeyManager() {
      if( hotkeyManager == null) {
         hotkeyManager = new pelbetec.MainWinHotkeyMgr();
      }
      return hotkeyManager;
   }

   public SelectorManager selectorManager() {
      return selectorManager;
   }

   private final ToolManager toolManager = new ToolManager();

   public ToolManager toolManager() {
      return toolManager;
   }

   public SelectorManager getSelectorManager() {
      return selectorManager;
   }

   /** the main window's pages, as its menus see them */
   public trader.tab.TabbedPane getTabbedPane() {
      return new trader.tab.TabbedPane() {
         public TablePage getCurrentPage() {
            ClientContext2 frame = getClientFrame();
            return frame == null ? null : frame.getCurrentPage();
         }

         public int getSelectedRowIndex() {
            TablePage page = getCurrentPage();
            return page == null || page.getTable() == null ? -1 : page.getTable().getSelectedRow();
         }

         public Row getSelectedRow() {
            TablePage page = getCurrentPage();
            int index = getSelectedRowIndex();
            return index < 0 || page == null ? null : page.getRow( index);
         }

         public Instrument2 getTickSource() {
            Row row = getSelectedRow();
            return row == null ? null : row.getInstrument();
         }
      };
   }

   /** where the main window's selection stands: the rows its menus act on */
   public SelectionState getSelectionState() {
      return new SelectionState();
   }

   public static class SelectionState {
      /** the selection of the main window's pages; null without a main window */
      public BaseClientFrame.SelectionProvider getCurrent() {
         ClientContext2 frame = getInstance().getClientFrame();
         return frame == null ? null : frame.getSelectionProvider();
      }
   }

   /** the shared feature selection, to which listeners subscribe */
   public Selector selectionService() {
      return selection;
   }

   /** whether the feature item is in the shared selection */
   public boolean isSelected( feature.selector.SelectionItem item) {
      return selection.isSelected( item);
   }

   public Selector getSelection() {
      return selection;
   }

   public Selector getSelector() {
      return selection;
   }

   public SelectionManager getSelectionManager() {
      return selectionManager;
   }

   public BulletinManager getBulletinManager() {
      return bulletinManager;
   }

   private final SessionMonitor monitor = new SessionMonitor();
   private final QuoteSimulator quoteSimulator = new QuoteSimulator();
   private final jfix.Exchanges exchanges = new jfix.Exchanges();

   private AllowedFeatures allowedFeatures;
   private final SessionManagers managers = new SessionManagers( this);

   /** the managers of the session's market data state */
   public SessionManagers getManagers() {
      return managers;
   }

   private final RoutingConfig routingConfig = new RoutingConfig();

   /** the routing tables of the data services */
   public RoutingConfig routingConfig() {
      return routingConfig;
   }

   /** the contracts of the session */
   public ContractCache instrumentRegistry() {
      return getContractCache();
   }

   public ContractCache instruments() {
      return getContractCache();
   }

   public QuoteRegistry getQuoteManager() {
      return getQuotes();
   }

   /** the windows of the pages */
   public PageManager windowMgr() {
      return getPageManager();
   }

   /** the active page and the selection */
   public PageManager selectionMgr() {
      return getPageManager();
   }

   public Settings settings() {
      return getSettings();
   }

   /** the features the server allows the session; its permission messages update them */
   public synchronized AllowedFeatures allowedFeatures() {
      if( allowedFeatures == null) {
         allowedFeatures = new AllowedFeatures();
         getMarketDataManager().addHandler( allowedFeatures::update);
      }
      return allowedFeatures;
   }

   /** Reads the user message as if the server had sent it. */
   public boolean handleMessage( jfix.FixMessage msg) {
      allowedFeatures();
      return getMarketDataManager().dispatch( msg);
   }

   /**
    * Takes the message as if the server had sent it: an execution report goes to the orders, a
    * bulletin (or a message with only a bulletin text) to the bulletin board, any other to the
    * readers of user messages.
    */
   public boolean processMessage( jfix.FixMessage msg) {
      String type = msg.getField( 35);
      if( "8".equals( type)) {
         getOrderMonitor().onExecutionReport( msg.getFields());
         return true;
      }
      if( "W".equals( type) && msg.getField( 6118) != null) {
         getResponseProcessor().processMessage( msg.getField( 6118));
         return true;
      }
      if( "B".equals( type) || type == null && msg.getField( 148) != null) {
         getBulletinManager().getBoard().add( msg.getField( 148), feature.bulletin.BulletinBlinkSourceType.BULLETIN);
         return true;
      }
      return handleMessage( msg);
   }

   /** Takes the message text (tag=value fields separated by SOH) as if the server had sent it. */
   public boolean processMessage( String text) {
      return processMessage( new jfix.FixMessage( text));
   }

   public boolean injectMessage( String text) {
      return processMessage( text);
   }

   /** the server end of the session: messages handled as if it had sent them */
   public ClientContext getServer() {
      return this;
   }

   public ClientContext getMessageHandler() {
      return this;
   }

   /** Takes the raw message as if the server had sent it. */
   public boolean handle( jfix.RawMessage message) {
      return processMessage( message.getText());
   }

   /** the contracts of the session, by id */
   public static ContractCache getInstrumentManager() {
      return getInstance().getContractCache();
   }

   /** the delivery-versus-payment instructions of the accounts, as the server sent them (tag 9804) */
   private final List<String> dvpInstructions = new CopyOnWriteArrayList<String>();

   public List<String> getDvpInstructions() {
      return dvpInstructions;
   }

   /** Reads a message of the server: its DVP instructions ("a|b|c"), when it holds them, replace the known ones. */
   public void onFixMessage( jfix.FixFieldMap msg) {
      String instructions = msg.getString( 9804);
      if( instructions != null) {
         dvpInstructions.clear();
         for( String instruction : Log.split( instructions, "|")) {
            if( instruction.length() > 0) {
               dvpInstructions.add( instruction);
            }
         }
      }
   }

   /** the windows of the session, to redraw */
   public PageManager display() {
      return getPageManager();
   }

   private final LayoutStorage layoutStorage = new LayoutStorage();

   /** the core of the session: the session itself */
   public ClientContext getCore() {
      return this;
   }

   /** the layouts the session keeps */
   public LayoutStorage getStorage() {
      return layoutStorage;
   }

   private final DeskTree deskTree = new DeskTree();
   private final TickRecorder tickRecorder = new TickRecorder();
   private final TimeAndSalesManager timeAndSales = new TimeAndSalesManager();

   /** the open Time&Sales windows */
   public TimeAndSalesManager getTimeAndSalesManager() {
      return timeAndSales;
   }

   private final feature.hedgesvc.HedgeService hedgeService = new feature.hedgesvc.HedgeService();

   /** places the hedges of positions */
   public feature.hedgesvc.HedgeService getHedgeService() {
      return hedgeService;
   }

   private final HeadlineSimulator headlineSimulator = new HeadlineSimulator();

   /** the news service of the session: its test headlines */
   public HeadlineSimulator getNewsService() {
      return headlineSimulator;
   }

   /** what holds the menus: the main window */
   public ClientContext2 getMenuManager() {
      return getClientFrame();
   }

   /** counts the market data ticks of contracts */
   public TickRecorder getTickRecorder() {
      return tickRecorder;
   }

   /** the services of the session: the session itself */
   public ClientContext services() {
      return this;
   }

   /** the desks and their online users */
   public DeskTree deskTree() {
      return deskTree;
   }

   /** the orders of the session */
   public OrderMonitor getOrderService() {
      return getOrderMonitor();
   }

   /** the panels of the pages */
   public PageManager getPanelManager() {
      return getPageManager();
   }

   /** the selection of the main window */
   public Selector selectionModel() {
      return getSelection();
   }

   /** the main window's table: its selection */
   public Selector getMainTable() {
      return getSelection();
   }

   private final talrenex.PositionIndex executions = new talrenex.PositionIndex();

   /** the position index of the session's executions */
   public talrenex.PositionIndex getExecutions() {
      return executions;
   }

   /** runs tasks for the session */
   public ClientContext scheduler() {
      return this;
   }

   /** Runs the task on the event thread after the events queued before it. */
   public void schedule( Runnable task) {
      javax.swing.SwingUtilities.invokeLater( task);
   }

   private final SessionDialogs dialogs = new SessionDialogs();
   private final Regions regions = new Regions();
   private final MarketDataService marketDataService = new MarketDataService();
   private final UserPreferences preferences = new UserPreferences();
   private final DelayedDataMgr delayedDataMgr = new DelayedDataMgr();
   private final IbisManager ibisManager = new IbisManager();
   private final SlbBlinker slbBlinker = new SlbBlinker();
   private DdeServer dde;

   private final jclient.record.MarketDataProviders marketDataProviders = new jclient.record.MarketDataProviders();

   public jclient.record.MarketDataProviders getMarketDataProviders() {
      return marketDataProviders;
   }

   /** an advisor's session: its account combos offer its groups */
   public boolean hasGroupSupport() {
      return isAdvisor();
   }

   /** the session is an advisor's with allocation groups */
   public boolean hasAccountGroups() {
      return !getAccountManager().getGroups().isEmpty();
   }

   public AccountGroups accountGroups() {
      return new AccountGroups( getAccountManager());
   }

   public SessionDialogs dialogs() {
      return dialogs;
   }

   public Regions regions() {
      return regions;
   }

   public MarketDataService getMarketDataService() {
      return marketDataService;
   }

   public UserPreferences preferences() {
      return preferences;
   }

   public DelayedDataMgr getDelayedDataMgr() {
      return delayedDataMgr;
   }

   public IbisManager getIbisManager() {
      return ibisManager;
   }

   /** the panels of the main window: the securities lending one */
   public SlbBlinker panels() {
      return slbBlinker;
   }

   /** Starts the DDE server, once. */
   public synchronized void initDde() {
      if( dde == null) {
         dde = new DdeServer();
      }
   }

   /** the DDE server; started on first use */
   public synchronized DdeServer dde() {
      initDde();
      return dde;
   }

   /** the connection to the server */
   public ConnectionManager connection() {
      return getConnectionManager();
   }

   /** the features of the session */
   public Features features() {
      return getFeatures();
   }

   /** the market data subscriptions of the session */
   public ClientContext marketDataMgr() {
      return this;
   }

   /** the session's market data client: the connections of its data farms */
   public ClientContext mdClient() {
      return this;
   }

   public ClientContext getMarketDataClient() {
      return this;
   }

   /** the data farms of the market data client */
   public ClientContext farms() {
      return this;
   }

   /** the connections of the market data farms */
   public List<rallero.FarmConnection> getConnections() {
      return getConnectionStore().getServices();
   }

   public ClientContext subscriptions() {
      return this;
   }

   /** Sends the contract's market data subscription again, as after the exchange's data came back. */
   public void resubscribe( Instrument2 instrument, String exchange, boolean force) {
      Log.info( "resubscribing " + instrument + " on " + exchange);
      instrument.getMarketData().resubscribe( force);
   }

   /** the state of the session */
   public ClientContext status() {
      return this;
   }

   /** Hands the quote record to its instrument as if the server had sent it. */
   public void send( jccp.CcpQuote quote) {
      quoteSimulator.push( quote);
   }

   /** Runs the task on the event thread after the events queued before it. */
   public void enqueue( Runnable task) {
      javax.swing.SwingUtilities.invokeLater( task);
   }

   /** pushes made-up quotes to the instruments, for the QA simulations */
   public QuoteSimulator quoteSimulator() {
      return quoteSimulator;
   }

   /** the exchanges of the session */
   public jfix.Exchanges exchanges() {
      return exchanges;
   }

   /** the open pages the page manager numbers */
   @SuppressWarnings( "unchecked")
   public List<TablePage> pages() {
      return (List<TablePage>) PageManager.pages;
   }

   /** which of the pages is the current one */
   public PageManager pageSelection() {
      return getPageManager();
   }

   /** the scanner's parameters, which take the xml the server sends */
   public scanner.ScannerManager scannerParams() {
      return getScannerManager();
   }

   public scanner.ScannerManager scannerParameters() {
      return getScannerManager();
   }

   /** the monitor of the session's threads */
   public SessionMonitor getMonitor() {
      return monitor;
   }

   public StartupMonitor getStartupMonitor() {
      return startupMonitor;
   }

   public List getRecentCharts() {
      return recentCharts;
   }

   public List getRecentFiles() {
      return recentFiles;
   }

   public String getWorkspaceInfo() {
      return settings.getWorkspaceSettings().toString();
   }

   public trader.workspace.WorkspaceManager getWorkspaceManager() {
      return trader.workspace.WorkspaceManager.getInstance();
   }

   /** the workspace in use; until one is chosen the session is in its default workspace */
   public trader.workspace.Workspace getWorkspace() {
      return session.getWorkspaces().getCurrent();
   }

   private feature.configure.ConfigDialog configDialog;

   /** the global configuration window, built on first use with the main toolbar's page */
   /** opens the configuration window on its nodes */
   public feature.configure.Configurator getConfigurator() {
      return new feature.configure.Configurator( getConfigDialog());
   }

   public synchronized feature.configure.ConfigDialog getConfigDialog() {
      if( configDialog == null) {
         ClientContext2 frame = getMainFrame();
         configDialog = new feature.configure.ConfigDialog( frame);
         if( frame != null && frame.getJtsToolbar() != null) {
            configDialog.addPage( "Toolbar", new jtoolbar.ToolbarConfigPage( frame.getJtsToolbar()));
         }
         // the chart section's own page gives way to the chart pages; its Chart Trader page stays
         new feature.configure.plugins.custom.section.ChartsPlugin( null).addTo( configDialog);
         addChartPages( configDialog, frame);
         new feature.configure.plugins.custom.section.DisplayPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.IndicatorsPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.AlertsPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.TradeConfigPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.FundamentalsPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.YieldOptimizerPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.ConfigLayoutManagerPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.OrderEntryPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.panel.PrecautionsPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.OptionTraderPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.AlgoTraderPlugin( null).addTo( configDialog);
         if( isAdvisor()) {
            new feature.configure.plugins.custom.section.AdvisorPlugin( null).addTo( configDialog);
         }
         new feature.configure.plugins.custom.section.RebalancePlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.BookTraderPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.PortfolioWindowPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.MarketDepthPlugin( null).addTo( configDialog);
         new feature.configure.plugins.custom.section.QuoteDetailsPlugin( null).addTo( configDialog);
         new trader.quotematrix.QuoteMatrixConfigSection( null).addTo( configDialog);
      }
      return configDialog;
   }

   /** the context portfolio selectors work in */
   public ClientContext getPortfolioContext() {
      return this;
   }

   /** the exchanges the contracts a window reopens on are offered from */
   public SecDefFilter getContractOptions() {
      return getDefaultFilter();
   }

   private final ComboResolver comboResolver = new ComboResolver();

   public ComboResolver getComboResolver() {
      return comboResolver;
   }

   /** resolves a combo from its key over the connection */
   public static class ComboResolver {
      /** Asks the server for the combo of the key's id at its exchange; the callback gets it or why not. */
      public void resolve( jalrorio.ConidExchangeComboKey key, trader.common.data.ContractCallback callback) {
         getInstance().contractLookup().lookup(
               new Instrument2( key.getConid(), key.getUnder() == null ? "" : key.getUnder(), key.getExchange(), "", "BAG", ""), callback);
      }
   }

   public ContractResolver getContractResolver() {
      return contractResolver;
   }

   public RfqManager getRfqManager() {
      return rfqManager;
   }

   public ComboManager getComboManager() {
      return comboManager;
   }

   private final PopupController popupController = new PopupController();

   public PopupController getPopupController() {
      return popupController;
   }

   public ActionFactory getActionFactory() {
      return new ActionFactory();
   }

   public TablePage getRowFilter() {
      trader.tab.TabController tc = frameManager.getTabController();
      return tc == null ? null : tc.getPage();
   }

   public void showError( String message) {
      Log.showError( clientFrame, message);
   }

   // --- orders and accounts

   public OrderMonitor getOrderMonitor() {
      return orderMonitor;
   }

   /** where a hotkey trades the selected order: the session's orders */
   public OrderMonitor getTradeService() {
      return orderMonitor;
   }

   public OrderTracker getOrderTracker() {
      return orderTracker;
   }

   public OrderMonitor getOrderManager() {
      return orderMonitor;
   }

   public OrderModeController getOrderModeController() {
      return orderModeController;
   }

   public OrderMonitor getReportManager() {
      return orderMonitor;
   }

   public AccountManager getAccountManager() {
      return accountManager;
   }

   public AccountManager getAccountNames() {
      return accountManager;
   }

   /** the code of the account the windows show */
   public String selectedAccount() {
      return getAccountSpec().getAccount();
   }

   public trader.cm.Toggles trader() {
      return getToggles();
   }

   /** the accounts the user serves */
   public AccountManager clientRegistry() {
      return accountManager;
   }

   /** which accounts stand in which group */
   public AccountManager hierarchy() {
      return accountManager;
   }

   /** the accounts that hold the positions of the given one: a group's (or All's) members, else itself */
   public List<String> baseAccounts( String account) {
      if( "All".equalsIgnoreCase( account) || accountManager.isGroup( account)) {
         return accountManager.getAccounts( account);
      }
      return Collections.singletonList( account);
   }

   /** the accounts whose positions the account window shows: those of the account it shows (of a group, its members) */
   public List<String> shownAccounts() {
      return baseAccounts( getAccountSpec().getAccount());
   }

   /** whether the account window shows the positions of the account: in a session of several accounts, of the shown ones only */
   public boolean showsAccount( String account) {
      return !hasMultipleAccounts() || account == null || shownAccounts().contains( account);
   }

   /** the account with its family: the first group, by name, that holds it; else the account itself */
   public jfix.AccountInfo accountInfo( String account) {
      String family = account;
      java.util.TreeMap groups = new java.util.TreeMap( accountManager.getGroups());
      for( Object name : groups.keySet()) {
         if( accountManager.getAccounts( (String) name).contains( account)) {
            family = (String) name;
            break;
         }
      }
      return new jfix.AccountInfo( account, family);
   }

   /** an account that follows one of the selected account's models */
   public boolean isModelAccount( String account) {
      return getToggles().modelManager().getModelAccounts().contains( account);
   }

   private final AccountDataManager accountDataManager = new AccountDataManager( accountManager);

   /** the models of each account */
   public AccountDataManager accountDataManager() {
      return accountDataManager;
   }

   /** the allocation groups of the advisor */
   public AccountManager faController() {
      return accountManager;
   }

   /** the advisor's own account holds no models */
   public boolean isExcludedAccount( String account) {
      return isAdvisor() && account.equals( getDefaultAccountCode());
   }

   public boolean canCreateModels() {
      return isAdvisor() && !isViewOnly();
   }

   /** batch runs show no error dialogs */
   public boolean isSuppressingErrors() {
      return batchMode != 0;
   }

   /** sends the request on the session's connection; false when not connected or the send failed */
   public boolean send( jfix.FixMessage message) {
      return sendMessage( message);
   }

   /** Sends the message on the session's connection; false when it is not connected. */
   public boolean sendMessage( jfix.FixMessage message) {
      if( !( connection instanceof obtator.jconnection.FixConnection) || !connection.isConnected()) {
         Log.warn( "Not connected: " + message + " not sent");
         return false;
      }
      try {
         ( (obtator.jconnection.FixConnection) connection).send( message);
         return true;
      } catch( java.io.IOException e) {
         Log.warn( "Send failed: " + e.getMessage());
         return false;
      }
   }

   public boolean send( jfix.FixRequest request) {
      if( !( connection instanceof obtator.jconnection.FixConnection) || !connection.isConnected()) {
         Log.warn( "Not connected: " + request + " not sent");
         return false;
      }
      try {
         ( (obtator.jconnection.FixConnection) connection).send( request.toMessage());
         return true;
      } catch( java.io.IOException e) {
         Log.warn( "Send failed: " + e.getMessage());
         return false;
      }
   }

   private final solleza.ClientRegistry clientRegistry = new solleza.ClientRegistry();

   /** the historical data clients, by the name their queries' request ids carry */
   public solleza.ClientRegistry getClientRegistry() {
      return clientRegistry;
   }

   /** sends the query to the historical data server; its responses go to the client its request id names */
   public boolean sendQuery( solleza.xml.Query query, solleza.DataClient client) {
      return sendHmds( query.getRequestType(), query);
   }

   /**
    * sends the subscriber's query under its subscription key: the server's replies to it go to the
    * subscriber for as long as the key stays among the session's subscriptions
    */
   public boolean submitQuery( solleza.xml.Query query, final solleza.HmdsDataSubscriber subscriber) {
      final String key = subscriber.getSubscriptionKey();
      query.setId( solleza.xml.RequestId.parse( query.getId()).withClientName( key).toString());
      queryProcessors.register( key, new solleza.QueryProcessor() {
         public int getSessionId() {
            return 0;
         }

         public solleza.QueryType getType() {
            return solleza.QueryType.LIVE;
         }

         private boolean subscribed() {
            if( getSubscriptions().get( key) == subscriber) {
               return true;
            }
            queryProcessors.unregister( key);
            return false;
         }

         public void onTickerId( solleza.xml.RequestId queryId, solleza.xml.ResultSetTickerId tickerId) {
            if( subscribed()) {
               subscriber.onTickerId( queryId, tickerId);
            }
         }

         public void onResultSet( solleza.xml.RequestId queryId, solleza.xml.ResultSet resultSet) {
            if( subscribed()) {
               subscriber.onResultSet( queryId, resultSet);
            }
         }

         public void handleError( solleza.xml.RequestId queryId, solleza.xml.QueryError error) {
            onError( queryId, error);
         }

         public void onError( solleza.xml.RequestId queryId, solleza.xml.QueryError error) {
            if( subscribed()) {
               subscriber.onQueryError( queryId, error);
            }
         }
      });
      return sendQuery( query, null);
   }

   /** asks the historical data server to stop the query of the cancel's request id */
   public boolean sendCancel( solleza.xml.CancelQuery cancel, solleza.DataClient client) {
      return sendHmds( cancel.getRequestType(), cancel);
   }

   private boolean sendHmds( rallero.HmdsRequestType type, rallero.MarketDataRequest request) {
      solleza.xml.XmlRequest message = solleza.xml.XmlRequest.create( type, new rallero.MarketDataRequest[] { request });
      return message != null && send( message);
   }

   /** the logged-on account */
   public AccountSpec primaryAccount() {
      return new AccountSpec( session.getAccountId());
   }

   /** the known accounts; with subAccountsOnly, all but the given one */
   public List accountNames( String account, boolean subAccountsOnly) {
      java.util.Set known = new java.util.LinkedHashSet( accountManager.names.keySet());
      known.addAll( accountManager.getAccountNames());
      List list = new ArrayList( known);
      if( subAccountsOnly) {
         list.remove( account);
      }
      return list;
   }

   public AccountManager getGroupManager() {
      return accountManager;
   }

   public AccountManager getGroupSource() {
      return accountManager;
   }

   public AccountManager getAccountSource() {
      return accountManager;
   }

   public AccountManager getNameResolver() {
      return accountManager;
   }

   public AccountManager getAccountProperties() {
      return accountManager;
   }

   public Session getAccountSelection() {
      return session;
   }

   public boolean isAccountDataReady() {
      return accountManager.hasAccounts();
   }

   /** "All" stands for every account only for a multi-account user */
   public boolean isAllAccountsEnabled() {
      return multiAccount;
   }

   /** the account of the selection, else the user's own */
   public String getAccountCode() {
      return selectedAccount != null ? selectedAccount.getId() : getDefaultAccountCode();
   }

   public String getAccountName() {
      return getAccountCode();
   }

   /** the name the user logged in with */
   public String getLoginName() {
      return getUser().getName();
   }

   private obtator.jclient.login.LoginParams login;

   /** the parameters the session logged in with, set at the logon */
   public obtator.jclient.login.LoginParams getLogin() {
      return login;
   }

   public void setLogin( obtator.jclient.login.LoginParams login) {
      this.login = login;
   }

   /** the login state of the session: the context itself */
   public ClientContext getLoginInfo() {
      return this;
   }

   public String getUserName() {
      return getLoginName();
   }

   /** the id the user is known by to the server: the login name */
   public String getUserId() {
      return getLoginName();
   }

   public String getAccountId() {
      return session.getAccountId();
   }

   /** the host of the server the session logs in to */
   public String getServerName() {
      return obtator.jclient.login.LoginSettings.getHost();
   }

   public String getDefaultAccountCode() {
      return session.getAccountId();
   }

   private final UiFilter uiFilter = new UiFilter();

   /** the parts of the UI the session offers */
   public UiFilter getUiFilter() {
      return uiFilter;
   }

   private final PnlProvider pnlProvider = new PnlProvider();

   /** the profit and loss of the session's positions */
   public PnlProvider getPnlProvider() {
      return pnlProvider;
   }

   public jfix.Account getDefaultAccount() {
      return accountManager.getAccount( getDefaultAccountCode());
   }

   private final trader.cm.TradeSession tradeSession = new trader.cm.TradeSession();

   public trader.cm.TradeSession getTradeSession() {
      return tradeSession;
   }

   /** the selected account, or every account while "All" or nothing is selected */
   public feature.configure.AccountFilter getAccountFilter() {
      return feature.configure.AccountFilter.parse( selectedAccount == null || selectedAccount.isAll() ? "" : selectedAccount.getAccount());
   }

   public AccountSpec getSelectedAccount() {
      return selectedAccount;
   }

   public void setSelectedAccount( AccountSpec account) {
      selectedAccount = account;
   }

   public Features getPreferences() {
      return features;
   }

   public Features getDestinations() {
      return features;
   }

   /** closes the given percentage of each position of the account */
   public void closePositions( int percent, JFrame owner, AccountSpec account,
         trader.order.OrderSource source, List filter) {
      orderMonitor.closePositions( account, percent, source, filter);
   }

   public void closeAllPositions( JFrame owner, AccountSpec account, trader.order.OrderSource source) {
      closePositions( 100, owner, account, source, null);
   }

   /** ends the session; saves the settings first when asked, the windows' order among them */
   public void exit( boolean save) {
      if( save) {
         saveSettingsAs( settingsDirectory + Settings.ROOT + ".xml");
      }
      getConnection().disconnect();
      Log.info( "Exiting");
      System.exit( 0);
   }

   // --- services held by the context

   /** the open frames; the first registered one is the main window */
   public static class FrameManager {
      private static final int MAX_SLOTS = 10;
      private final List frames = new CopyOnWriteArrayList();
      private trader.tab.TabController tabController = new trader.tab.TabController();

      public trader.tab.TabController getTabController() {
         return tabController;
      }

      private portfolio.core.IaFrames iaFrames;

      /** the Risk Navigator's windows of the session */
      public synchronized portfolio.core.IaFrames getIaFrames() {
         if( iaFrames == null) {
            iaFrames = new portfolio.core.IaFrames( getInstance());
         }
         return iaFrames;
      }

      public void register( trader.tab.TabFrame frame) {
         frames.add( frame);
      }

      public void unregister( trader.tab.TabFrame frame) {
         frames.remove( frame);
      }

      public List<trader.tab.TabFrame> getFrameList() {
         return frames;
      }

      /** the frames, walked as the desktop's window tree */
      public FrameManager getWindowTree() {
         return this;
      }

      public trader.common.NodeIterator iterator() {
         final java.util.Iterator i = frames.iterator();
         return new trader.common.NodeIterator() {
            public boolean hasNext() {
               return i.hasNext();
            }

            public Node next() {
               final TradeComponent frame = (TradeComponent) i.next();
               return () -> frame;
            }
         };
      }

      public trader.tab.TabFrame getFrame( int index) {
         return (index >= 0 && index < frames.size()) ? (trader.tab.TabFrame) frames.get( index) : null;
      }

      /** the next slot, or null when all MAX_SLOTS are taken */
      public DockSlot findFreeSlot() {
         return frames.size() < MAX_SLOTS ? new DockSlot( frames.size()) : null;
      }

      public trader.tab.DetachedPage findFrame( trader.tab.Tab tab) {
         for( Object f : frames) {
            if( f instanceof trader.tab.DetachedPage && ((trader.tab.DetachedPage) f).getTabs().contains( tab)) {
               return (trader.tab.DetachedPage) f;
            }
         }
         // a window of its own holding the tab, such as a tab window, is not registered here
         for( java.awt.Frame f : java.awt.Frame.getFrames()) {
            if( f instanceof trader.tab.DetachedPage && f.isDisplayable() && ((trader.tab.DetachedPage) f).getTabs().contains( tab)) {
               return (trader.tab.DetachedPage) f;
            }
         }
         return null;
      }

      /** the first page holding a tab of the type, or a tab whose view is of it; null when none */
      public trader.tab.DetachedPage findPage( Class<?> type) {
         for( Object f : frames) {
            if( f instanceof trader.tab.DetachedPage) {
               for( trader.tab.Tab tab : ((trader.tab.DetachedPage) f).getTabs()) {
                  if( type.isInstance( tab) || type.isInstance( tab.getTabHost())) {
                     return (trader.tab.DetachedPage) f;
                  }
               }
            }
         }
         return null;
      }

      /** the page of the selected tab */
      public TablePage getSelected() {
         return tabController.getPage();
      }

      /** the frames take the font and lay out again */
      public void applyFont( java.awt.Font font) {
         for( Object f : frames) {
            ((Component) f).setFont( font);
            javax.swing.SwingUtilities.updateComponentTreeUI( (Component) f);
         }
      }

      /** lays the open frames out again; with all, their children too */
      public void relayout( boolean all) {
         for( Object f : frames) {
            Component c = (Component) f;
            if( all) {
               c.invalidate();
            }
            c.validate();
            c.repaint();
         }
      }

      /** the windows linked in window groups */
      public feature.group.GroupWindowRegistry groupWindows() {
         return feature.group.GroupWindowRegistry.getInstance();
      }
   }

   /** feature selectors: status bar, toolbar, ticker and the selection they share */
   public static class SelectorManager implements feature.selector.menu.ActionDispatcher {
      private final ComponentRegistry registry = new ComponentRegistry();

      /** the ids of the items of the features turned off, which the toolbars do not offer */
      public feature.selector.FilterSet getHiddenItems() {
         List keys = new ArrayList();
         for( Object item : selection.disabled) {
            keys.add( ((feature.selector.SelectionItem) item).getKey());
         }
         return new feature.selector.FilterSet( keys);
      }

      /** A feature picked by its key from a menu is turned on. */
      public void dispatch( java.awt.event.ActionEvent event) {
         select( new feature.selector.SelectionItem( event.getActionCommand()));
      }

      /** the menus registered with the selection scope their items act on */
      public ComponentRegistry getRegistry() {
         return registry;
      }

      private final Selector selection = new Selector();
      private final Selector statusSelector = new Selector();
      private final Selector toolbarSelector = new Selector();
      private final Selector tickerSelector = new Selector();
      /** brings the status, toolbar and ticker selectors up to the current selection */
      public void start() {
         statusSelector.refresh();
         toolbarSelector.refresh();
         tickerSelector.refresh();
      }

      /** the saved selection becomes the current one; with notify the listeners are told */
      public void restoreSelection( boolean notify) {
         selection.restore();
         if( notify) {
            selection.refresh();
         }
      }

      /** a feature item picked from a menu becomes selected */
      public void select( feature.selector.SelectionItem item) {
         selection.select( item, true);
      }

      public boolean isEnabled( feature.selector.SelectionItem item) {
         return !selection.isDisabled( item);
      }

      /** whether the feature of the key is shown: it is not turned off */
      public boolean isVisible( String key) {
         for( Object item : selection.disabled) {
            if( ((feature.selector.SelectionItem) item).getKey().equals( key)) {
               return false;
            }
         }
         return true;
      }

      public Selector getSelection() {
         return selection;
      }

      public Selector getStatusSelector() {
         return statusSelector;
      }

      public Selector getToolbarSelector() {
         return toolbarSelector;
      }

      public Selector getTickerSelector() {
         return tickerSelector;
      }

      /** the feature is in use: it becomes selected */
      public void activate( feature.selector.SelectionItem item) {
         select( item);
      }

      /** changes made until the matching endUpdate reach the selection's listeners as one */
      private int updates;

      public synchronized void beginUpdate() {
         updates++;
      }

      /** the last of the nested updates ends: the selection's listeners are told once */
      public void endUpdate() {
         synchronized( this) {
            if( --updates > 0) {
               return;
            }
         }
         selection.refresh();
      }

      /** the selector group in use: the session has the one, this manager's */
      public SelectorManager getActiveGroup() {
         return this;
      }
   }

   /** a set of selected feature items with the actions to run when it changes */
   public static class Selector implements feature.selector.SelectionModel {
      private final Set selected = new HashSet();
      private final Set disabled = new HashSet();
      private Set saved = new HashSet();
      private final List actions = new CopyOnWriteArrayList();
      private final List toolbars = new CopyOnWriteArrayList();
      private final List listeners = new CopyOnWriteArrayList();

      public boolean contains( feature.selector.SelectionItem item) {
         return selected.contains( item);
      }

      public boolean isSelected( feature.selector.SelectionItem item) {
         return selected.contains( item);
      }

      public boolean isAnySelected( feature.selector.SelectionItem[] items) {
         for( int i = 0; i < items.length; i++) {
            if( selected.contains( items[ i])) {
               return true;
            }
         }
         return false;
      }

      public void select( feature.selector.SelectionItem item, boolean value) {
         if( value) {
            selected.add( item);
         }
         else {
            selected.remove( item);
         }
         saved = new HashSet( selected);
         refresh();
      }

      public boolean isDisabled( feature.selector.SelectionItem item) {
         return disabled.contains( item);
      }

      void restore() {
         selected.clear();
         selected.addAll( saved);
      }

      public void addAction( javax.swing.Action action) {
         actions.add( action);
      }

      /** the listener is told of every refresh until the subscription is cancelled */
      public feature.selector.Subscription subscribe( feature.selector.SelectionListener listener) {
         listeners.add( listener);
         return () -> listeners.remove( listener);
      }

      /** the toolbar shows the items of the current selection from now on */
      public void register( jtoolbar.JtsToolbar toolbar, feature.selector.SelectionHolder holder) {
         toolbars.add( toolbar);
         toolbar.setSelector( getInstance().getToolbarSupport());
         toolbar.rebuild();
      }

      /** runs the registered actions and rebuilds the registered toolbars */
      public void refresh() {
         for( Object a : actions) {
            ((javax.swing.Action) a).actionPerformed( null);
         }
         for( Object t : toolbars) {
            ((jtoolbar.JtsToolbar) t).rebuild();
         }
         for( Object l : listeners) {
            ((feature.selector.SelectionListener) l).selectionChanged( new feature.selector.SelectionEvent( this));
         }
      }

      /** the first selected row of the main window; null when none is selected */
      public Row getSelectedRow() {
         ClientContext2 frame = getInstance().getClientFrame();
         if( frame != null) {
            for( pelbetec.selection.OrderRecord record : frame.getSelectionProvider().getSelection()) {
               if( record != null && record.getRow() != null) {
                  return record.getRow();
               }
            }
         }
         return null;
      }

      /** the instrument of the first selected row of the main window; null when none is selected */
      public Instrument2 getSelectedInstrument() {
         ClientContext2 frame = getInstance().getClientFrame();
         if( frame != null) {
            for( pelbetec.selection.OrderRecord record : frame.getSelectionProvider().getSelection()) {
               if( record != null && record.hasInstrument()) {
                  return record.getInstrument();
               }
            }
         }
         return null;
      }
   }

   public Controllers getControllers() {
      return new Controllers();
   }

   /** the controllers the table menus act through */
   public static class Controllers {
      public InstrumentController getPageController() {
         return new InstrumentController();
      }

      public ColumnController getColumnController() {
         return new ColumnController();
      }
   }

   /** changes the columns of a table's layout */
   public static class ColumnController {
      /** opens the layout dialog of the table's layout, where the column is configured */
      public void configureColumn( trader.common.data.table.TableData table, jclient.popup.ColumnConfigureHandler handler) {
         Log.info( "Configure column " + handler.getColumn().getHeaderText() + " of the " + handler.getColumnType());
         getInstance().getLayoutManager().showLayoutDialog( getInstance().getActiveFrame(), table.columnLayout(), null);
      }

      /** takes the column out of the table's layout, which then differs from its column set */
      public void deleteColumn( trader.common.data.table.TableData table, jcolumn.Column column) {
         jcolumn.Layout layout = table.columnLayout();
         layout.getColumns().remove( layout.findColumn( column));
         layout.setCustom( true);
         layout.apply();
      }
   }

   /** row layouts of the pages */
   public static class LayoutManager {
      private boolean initialized;

      public void initialize() {
         initialized = true;
      }

      public boolean isInitialized() {
         return initialized;
      }

      /** the layout dialog over the window: OK puts the columns chosen into the layout and applies it */
      public void showLayoutDialog( Window owner, jcolumn.Layout layout, String layoutName) {
         new jcolumn.LayoutDialog( owner, layout, layoutName).showDialog();
      }

      public void openLayoutEditor( String page, String layoutName, Component owner) {
         Log.info( "Layout editor " + page + "/" + layoutName);
      }
   }

   /** exchange bulletins received from the server */
   public static class BulletinManager {
      private final BulletinBoard board = new BulletinBoard();

      public BulletinBoard getBoard() {
         return board;
      }
   }

   public static class BulletinBoard {
      private final List listeners = new CopyOnWriteArrayList();
      private final List bulletins = new ArrayList();
      private int unread;

      public void addListener( feature.bulletin.BulletinListener listener) {
         listeners.add( listener);
      }

      public void removeListener( feature.bulletin.BulletinListener listener) {
         listeners.remove( listener);
      }

      public void add( String bulletin, feature.bulletin.BulletinBlinkSourceType source) {
         synchronized( this) {
            bulletins.add( bulletin);
            unread++;
         }
         for( Object l : listeners) {
            ((feature.bulletin.BulletinListener) l).bulletinReceived( source);
         }
      }

      public synchronized List getBulletins() {
         return new ArrayList( bulletins);
      }

      public synchronized int getUnreadCount() {
         return unread;
      }

      /** marks all bulletins read; with clear they are dropped too */
      public void setAllRead( boolean clear) {
         synchronized( this) {
            unread = 0;
            if( clear) {
               bulletins.clear();
            }
         }
         for( Object l : listeners) {
            ((feature.bulletin.BulletinListener) l).bulletinsRead();
         }
      }

      public List getListeners() {
         return listeners;
      }
   }

   /** tells the startup listeners when the main window is first shown */
   public static class StartupMonitor {
      private final List listeners = new CopyOnWriteArrayList();
      private boolean shown;

      public void addListener( StartupListener listener) {
         listeners.add( listener);
         if( shown) {
            listener.onMainWindowShown();
         }
      }

      public void onMainWindowShown() {
         shown = true;
         for( Object l : listeners) {
            ((StartupListener) l).onMainWindowShown();
         }
      }

      public boolean isMainWindowShown() {
         return shown;
      }
   }

   /** builds the optional parts of the windows */
   public static class UiFactory {
      public UiFactory getNotificationFactory() {
         return this;
      }

      public UiFactory getCustomerPanelFactory() {
         return this;
      }

      public UiFactory getHelpViewer() {
         return this;
      }

      public UiFactory getHtmlViewer() {
         return this;
      }

      /** no notification indicator in this build */
      public JComponent createIndicator( JRootPane rootPane) {
         return null;
      }

      public feature.customerpanel.CustomerPanel create( TraderConfig config) {
         return new feature.customerpanel.CustomerPanel();
      }

      public boolean isRemovable() {
         return true;
      }

      /** shows the description of the row, if a row is given */
      public void showDescription( Row row, String helpContext) {
         if( row != null) {
            Log.showNotice( getMainFrame(), row.getDescription());
         }
      }

      /** opens the url in the browser the settings name, else the system's; the user is told when neither opens */
      public void showUrl( String url) {
         new jclient.action.BrowserLauncher().openUrl( url);
      }

      /** the desktop's area of chart windows */
      public WindowArea getWindowArea() {
         return WINDOW_AREA;
      }
   }

   private static final WindowArea WINDOW_AREA = new WindowArea();

   /** the slots of the desktop's chart windows */
   public static class WindowArea {
      private final trader.common.WindowCollection windows = new trader.common.WindowCollection( trader.common.WindowCollection.DEFAULT_SIZE);

      public trader.common.WindowCollection getWindows() {
         return windows;
      }
   }

   public static class Ui {
      private final DemoPopups demoPopups = new DemoPopups();

      /** every window of the program is laid out and painted again */
      public void refresh() {
         for( Window window : Window.getWindows()) {
            window.validate();
            window.repaint();
         }
      }

      /** the windows are painted in the dark colour theme */
      public boolean isDarkTheme() {
         return veldaren.plaf.ColorTheme.getInstance().isDarkMode();
      }
      private final InstrumentSelector instrumentSelector = new InstrumentSelector();

      /** selects the contract the user picks in a table for the windows of the active group */
      public InstrumentSelector getInstrumentSelector() {
         return instrumentSelector;
      }

      public DemoPopups getDemoPopups() {
         return demoPopups;
      }
   }

   /** hints shown in demo mode, each at most once a session */
   /** makes a contract the selection of the active window group, so the group's windows follow it */
   public static class InstrumentSelector {
      public void select( Instrument2 instrument) {
         feature.group.GroupManager.getInstance().setSelection( new pelbetec.selection.Selection(
               new pelbetec.selection.SelectionItem[] { new pelbetec.selection.SelectionItem( instrument, null) }, this, null));
      }
   }

   public static class DemoPopups {
      private jibtypes.OrderTypeList orderTypes;

      /** Shows the popup over the component's window, once a session for the type it is about */
      public void show( feature.demo.DemoPopup popup, java.awt.Component owner, Class type) {
         Window window = owner instanceof Window ? (Window)owner : owner == null ? null : javax.swing.SwingUtilities.getWindowAncestor( owner);
         getInstance().getDemoPopups().show( popup, window, type);
      }

      public void show( feature.demo.DemoPopup popup, ClientContext context) {
         context.getDemoPopups().show( popup, context.getActiveFrame(), popup.getClass());
      }

      /** the order types the demo allows for the order being edited */
      public void setOrderTypes( Cell cell, jibtypes.OrderTypeList types) {
         orderTypes = types;
      }

      public jibtypes.OrderTypeList getOrderTypes() {
         return orderTypes;
      }
   }

   /** wraps settings actions so each run is logged */
   public static class ActionFactory {
      /** an action of a tool, under the id, text and description it is shown with; it runs nothing until a handler is given */
      public trader.action.ActionElement createAction( final String id, String text, String description, ApplicationMode mode) {
         return new trader.action.ActionElement( id, text, description, mode, null);
      }

      public trader.action.ConfigureAction create( final trader.action.ConfigureAction action, final Object owner) {
         return new LoggedAction( action);
      }
   }

   static class LoggedAction implements trader.action.ConfigureAction {
      private final trader.action.ConfigureAction action;

      LoggedAction( trader.action.ConfigureAction action) {
         this.action = action;
      }

      public void execute() throws trader.action.ConfigException {
         Log.info( "Apply setting " + action);
         action.execute();
      }
   }

   /** working orders of the session */
   public static class OrderMonitor implements trader.order.OrderSession, trader.order.OrderManager {
      private final List cells = new CopyOnWriteArrayList();
      /** the orders whose OATS report is open */
      private final List reports = new ArrayList();
      /** the orders the server reported filled */
      private final List fills = new CopyOnWriteArrayList();

      public void add( Cell cell) {
         cells.add( cell);
         for( Object listener : listeners) {
            ((OrderListener) listener).onOrderUpdate( cell);
         }
      }

      private final List listeners = new CopyOnWriteArrayList();

      /** The listener is told of each order the session takes in, and of each state the server reports of it. */
      public void addListener( OrderListener listener) {
         listeners.add( listener);
      }

      public void removeListener( OrderListener listener) {
         listeners.remove( listener);
      }

      /** the orders of the instrument with the given key */
      public Cell[] getOrdersFor( String key) {
         List found = new ArrayList();
         for( Object cell : cells) {
            Instrument2 instrument = ((Cell) cell).getInstrument();
            if( instrument != null && key.equals( instrument.getKey())) {
               found.add( cell);
            }
         }
         return (Cell[]) found.toArray( new Cell[ 0]);
      }

      public void remove( Cell cell) {
         cells.remove( cell);
      }

      /** Keeps the order in the book, as its listeners last heard of it, without telling them again. */
      public void updateOrder( Cell cell) {
         if( !cells.contains( cell)) {
            cells.add( cell);
         }
      }

      /** Places the order as the user's when transmit is set; else it only joins the book, untransmitted. */
      public void placeOrder( Cell cell, boolean whatIf, boolean modify, boolean transmit) {
         if( !transmit) {
            add( cell);
         } else {
            placeOrder( cell, trader.order.OrderSource.USER);
         }
      }

      public java.util.List<Cell> all() {
         return java.util.Arrays.asList( getCells());
      }

      public Cell[] getCells() {
         return (Cell[]) cells.toArray( new Cell[ 0]);
      }

      public boolean hasWorkingOrders() {
         for( Object c : cells) {
            if( ((Cell) c).isActive()) {
               return true;
            }
         }
         return false;
      }

      public boolean hasWorkingOrders( PriceType priceType) {
         for( Object c : cells) {
            if( ((Cell) c).isActive() && ((Cell) c).getPriceType() == priceType) {
               return true;
            }
         }
         return false;
      }

      public boolean hasWorkingVolatilityOrders() {
         return hasWorkingOrders( PriceType.VOLATILITY);
      }

      /**
       * Transmits the order a hotkey trades from a page of the given kind, as the page's Transmit button does:
       * a locked order whatever its state, another only while it is not sent yet; with no order
       * selected there is nothing to send.
       */
      public void trade( Cell cell, pelbetec.selection.Context context) {
         if( cell != null && (cell.isLocked() || cell.getState() == jfix.FixOrderState.NONE)) {
            placeOrder( cell, trader.order.OrderSource.USER);
         }
      }

      public Cell[] getOrders() {
         return getCells();
      }

      /** The session takes an order of a known contract for a quantity. */
      private final Registry registry = new Registry() {
         public boolean accepts( Cell order) {
            return order.isValid() && order.getQuantity() > 0;
         }
      };

      public Registry registry() {
         return registry;
      }

      public void apply( Cell order, trader.order.OrderHotkeys hotkey) {
         applyHotkey( order, hotkey);
      }

      /** Runs the hotkey on the order: SUBMIT transmits it. */
      public void applyHotkey( Cell cell, trader.order.OrderHotkeys hotkey) {
         if( hotkey == trader.order.OrderHotkeys.SUBMIT) {
            placeOrder( cell, trader.order.OrderSource.USER);
         }
      }

      /** Deactivates the orders, each then handed to the listener. */
      public void deactivate( Cell[] orders, trader.order.proc.OrderProcessListener listener, trader.order.OrderAction action) {
         for( Cell order : orders) {
            order.setActive( false);
            listener.onOrder( trader.order.OrderSource.USER, order);
         }
      }

      public void placeOrder( Cell cell, trader.order.OrderSource source) {
         cell.setActive( true);
         if( !cells.contains( cell)) {
            // the windows following the session's orders (their activity logs) hear of it
            add( cell);
         }
         boolean modify = sequenceOf( cell) != null;
         if( send( cell, source)) {
            feature.oats.data.OatsManager.getInstance().onOrderPlaced( cell, modify);
            ixnorel.MarketBridge.instance().follow( cell);
         }
      }

      public boolean hasOpenReports() {
         return !reports.isEmpty();
      }

      /**
       * Closes the percentage of each open position the account (all accounts when null) holds at the broker,
       * of the given contracts only when a list names them: a market order of the other side, placed as the
       * user's orders are.
       */
      void closePositions( AccountSpec account, int percent, trader.order.OrderSource source, List contracts) {
         Log.info( "Close " + percent + "% of positions of " + (account == null ? "all accounts" : account.getId()));
         for( jalrotor.portfolio.PortfolioRow position : jalrotor.PortfolioType.IB.portfolio().getPositions()) {
            int quantity = (int) Math.round( Math.abs( position.getQuantity()) * percent / 100.0);
            if( quantity == 0 || (account != null && !Log.equal( account.getId(), position.getAccountId()))
                  || (contracts != null && !holdsConid( contracts, position.getContract().getConid()))) {
               continue;
            }
            Cell order = new Cell( position.getContract());
            if( position.getAccountId() != null) {
               order.setAccount( position.getAccountId());
            }
            order.setSell( position.getQuantity() > 0);
            order.setQuantity( quantity);
            order.setOrderTypeCode( "MKT");
            order.setState( jfix.FixOrderState.NONE);
            placeOrder( order, source);
         }
      }

      private static boolean holdsConid( List contracts, int conid) {
         for( Object contract : contracts) {
            if( contract != null && ((Contract) contract).getConid() == conid) {
               return true;
            }
         }
         return false;
      }

      /** orders sent to the server, by the sequence id (6556) its reports carry */
      private final java.util.Map sent = new java.util.concurrent.ConcurrentHashMap();
      private final List fillListeners = new CopyOnWriteArrayList();

      /** Sends the order to the server as an execution request (6040=87); it is pending until the server reports on it. */
      boolean send( Cell cell, trader.order.OrderSource source) {
         Instrument2 instrument = cell.getInstrument();
         String account = accountOf( cell);
         String symbol = instrument == null ? null : instrument.getSymbol();
         // a limit order carries its price (40=2, 44); any other is sent as it was, at the market
         final double limit = cell.getOrderType() == jibtypes.OrderType.LIMIT ? cell.getLimitPrice() : Double.MAX_VALUE;
         Integer working = sequenceOf( cell);
         jfix.FixRequest request;
         if( working != null) {
            // an order the server works already is modified (35=G), not sent a second time
            request = new jfix.OrderChangeRequest( jfix.OrderChangeRequest.MODIFY, account, working.intValue(), symbol,
                  cell.getSide() - '0', (int) cell.getQuantity(), limit);
         } else {
            jfix.ExecutionMessage order = new jfix.ExecutionMessage( account, (int) cell.getQuantity(), symbol,
                  cell.getSide() - '0', String.valueOf( source)) {
               public void encode( StringBuffer sb) {
                  super.encode( sb);
                  if( limit != Double.MAX_VALUE) {
                     appendString( sb, 40, "2");
                     appendString( sb, 44, String.valueOf( limit));
                  }
                  // a time in force other than the day (59: 1 GTC, 2 OPG, 3 IOC, 6 GTD with its date in 432)
                  String tif = jfix.TimeInForceCodes.toFix( cell.getTimeInForce());
                  if( tif != null) {
                     appendString( sb, 59, tif);
                     if( "6".equals( tif) && cell.getGoodTillDate() != null) {
                        appendString( sb, 432, cell.getGoodTillDate());
                     }
                  }
                  // the route chosen for the order (100), where one is chosen
                  java.util.List route = routeOf( cell);
                  if( !route.isEmpty()) {
                     appendString( sb, 100, String.valueOf( route.get( route.size() - 1)));
                  }
                  // the firm the order settles through (439), where one is chosen
                  if( cell.getClearing() != null && jutils.Log.isNotEmpty( cell.getClearing().getName())) {
                     appendString( sb, 439, cell.getClearing().getName());
                  }
                  // an option exercise order: 1 exercise, 2 lapse (the form's code; no wire form is given, this tag is chosen)
                  if( cell.getExerciseOrLapseId() != 0) {
                     appendString( sb, 6766, String.valueOf( cell.getExerciseOrLapseId()));
                  }
                  // the contract's id and type, as its definition gave them (an option of the symbol is another contract)
                  if( instrument != null && instrument.getConid() > 0 && instrument.getSecType() != null) {
                     appendInt( sb, 6457, instrument.getConid());
                     appendString( sb, 310, instrument.getSecType());
                  }
               }
            };
            working = Integer.valueOf( order.getSequenceId());
            sent.put( working, cell);
            // the id the server knows the order by (Cell.getOrderId)
            cell.setOrderIndex( working.intValue());
            request = order;
         }
         cell.setState( jfix.FixOrderState.PENDING);
         request.logRequest();
         if( !getInstance().send( request)) {
            if( request instanceof jfix.ExecutionMessage) {
               sent.remove( working);
            }
            return false;
         }
         return true;
      }

      /** the routes chosen for the order, the last being the one it goes to; empty for none */
      private static java.util.List routeOf( Cell cell) {
         feature.destination.Destinations chosen = getInstance().getDestinations().getSource().getCurrent( cell);
         return chosen == null ? java.util.Collections.emptyList() : chosen.getFacilities();
      }

      /**
       * the account the order was given (its row's Account column), else its instrument's, else the session's own,
       * as the order itself names it (Cell.account); the account window's choice, a group maybe, is no order's account
       */
      private String accountOf( Cell cell) {
         if( cell.getAccountSpec() != null) {
            return cell.getAccountSpec().getId();
         }
         String account = cell.getInstrument() == null ? null : cell.getInstrument().getAccount();
         return account == null || account.length() == 0 ? getInstance().getDefaultAccountCode() : account;
      }

      /** the sequence id of the order, while the server works it; null for one not sent or done */
      private Integer sequenceOf( Cell cell) {
         for( Object entry : sent.entrySet()) {
            if( ((java.util.Map.Entry) entry).getValue() == cell) {
               return (Integer) ((java.util.Map.Entry) entry).getKey();
            }
         }
         return null;
      }

      /** Asks the server to cancel the working order (35=F); its report (39=4) ends the order. */
      /** the session's order of the id; null when it has none */
      public Cell findOrder( long orderId) {
         for( Object o : cells) {
            if( ((Cell) o).getOrderId() == orderId) {
               return (Cell) o;
            }
         }
         return null;
      }

      /** Cancels the session's orders of the ids (Long); ids of no order are passed over. */
      public void cancelOrders( List orderIds) {
         for( Object id : orderIds) {
            Cell cell = findOrder( ((Number) id).longValue());
            if( cell != null) {
               cancel( cell);
            }
         }
      }

      public boolean cancel( Cell cell) {
         Integer working = sequenceOf( cell);
         if( working == null) {
            Log.warn( "Cancel of an order the server does not work: " + cell);
            return false;
         }
         Instrument2 instrument = cell.getInstrument();
         jfix.OrderChangeRequest request = new jfix.OrderChangeRequest( jfix.OrderChangeRequest.CANCEL, accountOf( cell), working.intValue(),
               instrument == null ? null : instrument.getSymbol(), cell.getSide() - '0', (int) cell.getQuantity(), Double.MAX_VALUE);
         request.logRequest();
         return getInstance().send( request);
      }

      /** The pending order no longer waits for the server's first report: it counts as sent (NEW). */
      public void release( Cell cell) {
         if( cell.getState() == jfix.FixOrderState.PENDING) {
            cell.setState( jfix.FixOrderState.NEW);
         }
      }

      /** Cancels the working order for the program's own reason, which the log tells. */
      public boolean cancelOrder( Cell cell, trader.order.CancelReason reason) {
         Log.info( "Cancel " + cell + ": " + reason);
         return cancel( cell);
      }

      /** The listener is told of each order the server reports filled, those filled before included. */
      public void addFillListener( OrderListener listener) {
         fillListeners.add( listener);
         for( Object cell : fills) {
            listener.onOrderUpdate( (Cell) cell);
         }
      }

      /** An execution report (35=8) of an order sent here: 39 is its status, 0 accepted, 5 modified, 2 filled, 4 cancelled, 8 rejected. */
      public void onExecutionReport( java.util.Map<Integer, String> fields) {
         if( answerWhatIf( fields, null)) {
            return;
         }
         Cell cell = fields.get( 6556) == null ? null : (Cell) sent.get( Integer.valueOf( String.valueOf( fields.get( 6556))));
         String status = fields.get( 39);
         if( cell == null || status == null) {
            Log.warn( "Execution report of no order sent here: " + fields);
            return;
         }
         if( "0".equals( status) || "5".equals( status)) {
            if( cell.getReceiptTime() == 0) {
               cell.setReceiptTime( System.currentTimeMillis());
            }
            cell.setState( jfix.FixOrderState.ACCEPTED);
         } else if( "2".equals( status)) {
            // the order is done before its watchers hear of it
            sent.remove( Integer.valueOf( fields.get( 6556)));
            cell.setActive( false);
            cell.setExecTime( System.currentTimeMillis());
            if( fields.get( 31) != null) {
               cell.setFillPrice( Double.parseDouble( fields.get( 31)));
            }
            cell.setState( jfix.FixOrderState.SUCCEEDED);
            if( !fills.contains( cell)) {
               fills.add( cell);
            }
            for( Object listener : fillListeners) {
               ((OrderListener) listener).onOrderUpdate( cell);
            }
         } else if( "4".equals( status) || "8".equals( status)) {
            sent.remove( Integer.valueOf( fields.get( 6556)));
            cell.setActive( false);
            cell.setState( "4".equals( status) ? jfix.FixOrderState.CANCELLED : jfix.FixOrderState.REJECTED);
         }
         for( Object listener : listeners) {
            ((OrderListener) listener).onOrderUpdate( cell);
         }
      }

      /** A reject (35=3) of an order sent here (6556 its sequence id) ends the order. */
      public void onReject( jfix.RejectMessage reject) {
         String id = reject.getField( 6556);
         if( answerWhatIf( reject.getFields(), String.valueOf( reject.getField( 58)))) {
            return;
         }
         Cell cell = id == null ? null : (Cell) sent.remove( Integer.valueOf( id));
         if( cell != null) {
            cell.setActive( false);
            cell.setState( jfix.FixOrderState.REJECTED);
         }
      }

      /** Makes a market order of the instrument as the creator says (its side, size and account, else the session's chosen one) and places it. */
      public Cell submit( Instrument2 instrument, OrderCreator creator) {
         Cell cell = new Cell( instrument.getContract());
         cell.setSell( creator.getSide() == '2');
         cell.setQuantity( creator.getQuantity());
         cell.setOrderTypeCode( "MKT");
         cell.setAccount( creator.getAccountSpec() != null ? creator.getAccountSpec() : getInstance().getSelectedAccount());
         placeOrder( cell, creator.getSource());
         return cell;
      }

      /** what-if orders sent, by sequence id: the order and its listener */
      private final java.util.Map whatIfs = new java.util.concurrent.ConcurrentHashMap();

      /**
       * Sends the order as a what-if order (the order message with 6091=1): the server answers with what it would
       * change (jfix.WhatIfReport) and places nothing. The listener gets the answer, shown first in a
       * jalrotor.WhatIfDialog when it asks for a preview; the combo stands for the order's legs, which the
       * message of a single order does not carry.
       */
      public boolean submitWhatIf( Cell cell, Cell combo, trader.order.WhatIfListener listener) {
         Instrument2 instrument = cell.getInstrument();
         final double limit = cell.getOrderType() == jibtypes.OrderType.LIMIT ? cell.getLimitPrice() : Double.MAX_VALUE;
         jfix.ExecutionMessage order = new jfix.ExecutionMessage( accountOf( cell), (int) cell.getQuantity(),
               instrument == null ? null : instrument.getSymbol(), cell.getSide() - '0', String.valueOf( trader.order.OrderSource.USER)) {
            public void encode( StringBuffer sb) {
               super.encode( sb);
               appendString( sb, 6091, "1");
               if( limit != Double.MAX_VALUE) {
                  appendString( sb, 40, "2");
                  appendString( sb, 44, String.valueOf( limit));
               }
            }
         };
         Integer id = Integer.valueOf( order.getSequenceId());
         whatIfs.put( id, new Object[] { cell, listener});
         order.logRequest();
         if( !getInstance().send( order)) {
            whatIfs.remove( id);
            return false;
         }
         return true;
      }

      /** Hands the answer to a what-if order (a report, or a reject with its reason) to its listener; false for any other message. */
      private boolean answerWhatIf( java.util.Map fields, String rejectReason) {
         Object id = fields.get( Integer.valueOf( 6556));
         Object[] sent = id == null ? null : (Object[]) whatIfs.remove( Integer.valueOf( String.valueOf( id)));
         if( sent == null) {
            return false;
         }
         final Cell cell = (Cell) sent[ 0];
         final trader.order.WhatIfListener listener = (trader.order.WhatIfListener) sent[ 1];
         if( rejectReason != null) {
            listener.onError( cell, null, rejectReason);
            return true;
         }
         final jfix.WhatIfReport report = new jfix.WhatIfReport( fields);
         if( !listener.isPreviewRequired()) {
            listener.onReady( cell, report);
            return true;
         }
         Log.invokeLater( new Runnable() {
            public void run() {
               new jalrotor.WhatIfDialog( getMainFrame(), report);
               listener.onReady( cell, report);
            }
         });
         return true;
      }

      /** the orders whose OATS report is open: placed while their account must be reported, not yet confirmed */
      public synchronized Cell[] getOpenReports() {
         return (Cell[]) reports.toArray( new Cell[ 0]);
      }

      public synchronized boolean isOpenReport( Cell cell) {
         return reports.contains( cell);
      }

      public synchronized void addOpenReport( Cell cell) {
         if( !reports.contains( cell)) {
            reports.add( cell);
         }
      }

      public synchronized void removeOpenReport( Cell cell) {
         reports.remove( cell);
      }

      /**
       * Makes an order of the instrument as the creator says (side or action, size, type, price) and hands it
       * to the observer, which fills in the rest and sends it.
       */
      public Cell createOrder( Instrument2 instrument, OrderCreator creator, trader.order.OrderSubmitter observer) {
         final Cell cell = new Cell( instrument, creator.getSource());
         cell.setAction( creator.getAction());
         cell.setQuantity( creator.getQuantity());
         cell.setOrderType( creator.getOrderType());
         cell.setPriceType( creator.getPriceType());
         cell.setPrice( creator.getPrice());
         cell.setWhatIf( creator.isWhatIf());
         cell.setState( jfix.FixOrderState.NONE);
         observer.submit( cell, new trader.order.SubmitCallback() {
            public void submitted( Cell sent) {
               add( sent);
            }
         });
         return cell;
      }

      /** the combination order of an order: the same order, the combination standing for its legs */
      public Cell createComboCell( Cell cell) {
         Cell combo = new Cell( cell.getInstrument(), trader.order.OrderSource.EXERCISE);
         combo.setAction( cell.getAction());
         combo.setQuantity( cell.getQuantity());
         combo.setLimitPrice( cell.getLimitPrice());
         return combo;
      }
   }

   public static class OrderTracker {
      private final OrderTracker syncTable = this;
      private Cell pendingOrder;

      public OrderTracker getSyncTable() {
         return syncTable;
      }

      public Cell getPendingOrder() {
         return pendingOrder;
      }

      public void setPendingOrder( Cell cell) {
         pendingOrder = cell;
      }
   }

   public static class OrderModeController {
      private int mode;

      public void reset() {
         mode = 0;
      }

      public int getMode() {
         return mode;
      }
   }

   /** accounts of the session and their positions */
   public static class AccountManager {
      /** the session's permissions */
      public TradingPermissions getPermissions() {
         return getInstance().getTradingPermissions();
      }

      private final java.util.Map names = new java.util.HashMap();
      private final java.util.Map accounts = new java.util.LinkedHashMap();
      private final java.util.Map groups = new java.util.HashMap();
      private final LayoutTracker layoutTracker = new LayoutTracker();
      private boolean alternateBuyingPower;
      private boolean positions;

      public synchronized void addAccount( jfix.Account account) {
         accounts.put( account.getCode(), account);
         fireRefresh();
      }

      private final List refreshListeners = new CopyOnWriteArrayList();

      /** the listener hears when the accounts or groups change */
      public void addRefreshListener( trader.cm.RefreshListener listener) {
         refreshListeners.add( listener);
      }

      private void fireRefresh() {
         for( Object listener : refreshListeners) {
            ((trader.cm.RefreshListener) listener).onRefresh();
         }
      }

      public synchronized jfix.Account getAccount( String code) {
         return (jfix.Account) accounts.get( code);
      }

      public synchronized boolean hasAccounts() {
         return !accounts.isEmpty();
      }

      public synchronized void setGroup( String group, List members) {
         groups.put( group, new ArrayList( members));
         fireRefresh();
      }

      public synchronized boolean isGroup( String name) {
         return groups.containsKey( name);
      }

      /** the codes of the accounts, then the names of the groups */
      public synchronized jfa.groups.ListOfAccts getAccountList() {
         jfa.groups.ListOfAccts list = new jfa.groups.ListOfAccts();
         list.addAll( accounts.keySet());
         list.addAll( groups.keySet());
         return list;
      }

      /** Lists the accounts an order may be given in the combo; with mixed set, the groups too. */
      public void fillAccounts( javax.swing.JComboBox combo, Object account, boolean mixed) {
         for( Object code : mixed ? getAccountList() : getAccountNames()) {
            combo.addItem( code);
         }
         if( account != null) {
            combo.setSelectedItem( account);
         }
      }

      private final java.util.Map assignments = new java.util.HashMap();

      /** Records the account, or group, the order of the key is allocated to. */
      public synchronized void assign( String account, String key) {
         assignments.put( key, account);
      }

      /** the account, or group, the order of the key is allocated to; null for none */
      public synchronized String assignedTo( String key) {
         return (String) assignments.get( key);
      }

      public boolean isAllocation( String name) {
         return isGroup( name);
      }

      /** the member accounts of the allocation group */
      public synchronized jfa.groups.ListOfAccts getAllocation( String name) {
         jfa.groups.ListOfAccts members = new jfa.groups.ListOfAccts();
         List list = (List) groups.get( name);
         if( list != null) {
            members.addAll( list);
         }
         return members;
      }

      /** the groups by name, each with its member accounts */
      public synchronized jfa.RandomAccessMap getGroups() {
         jfa.RandomAccessMap map = new jfa.RandomAccessMap();
         for( Object name : groups.keySet()) {
            jfa.groups.Group group = new jfa.groups.Group( (String) name);
            group.getAccounts().addAll( (List) groups.get( name));
            map.put( name, group);
         }
         return map;
      }

      /** the codes of the known accounts, in the order they came */
      public synchronized List getAccountNames() {
         return new ArrayList( accounts.keySet());
      }

      /** the accounts the user serves */
      public List clients() {
         return getAccountNames();
      }

      /** the members of the group, or every account for All */
      public List clientsOf( String group) {
         return getAccounts( group);
      }

      /** the member accounts of a group; "All" holds every account */
      public synchronized List getAccounts( String group) {
         if( "All".equalsIgnoreCase( group)) {
            return new ArrayList( accounts.keySet());
         }
         List members = (List) groups.get( group);
         return members == null ? Collections.EMPTY_LIST : new ArrayList( members);
      }

      /** a hidden account is one excluded from the client's views */
      public boolean isHidden( String account) {
         return ClientContext.getInstance().isExcludedAccount( account);
      }

      public String resolve( String id) {
         return getDisplayName( id);
      }

      public String getAlias( String id) {
         return getDisplayName( id);
      }

      public trader.cm.AccountCache getAccountCache() {
         return trader.cm.AccountCache.INSTANCE;
      }

      public LayoutTracker getLayoutTracker() {
         return layoutTracker;
      }

      public boolean usesAlternateBuyingPower() {
         return alternateBuyingPower;
      }

      public void setAlternateBuyingPower( boolean value) {
         alternateBuyingPower = value;
      }
      private AccountInfo selected;

      public boolean hasPositions() {
         return positions;
      }

      public void setHasPositions( boolean value) {
         positions = value;
      }

      public void setDisplayName( String id, String name) {
         names.put( id, name);
      }

      public String getDisplayName( String id) {
         Object name = names.get( id);
         return name != null ? (String) name : id;
      }

      public AccountInfo getSelectedAccountInfo() {
         return selected;
      }

      public void setSelectedAccountInfo( AccountInfo info) {
         selected = info;
      }

      private final List defaultPositions = new java.util.concurrent.CopyOnWriteArrayList();
      private final List primaryPositions = new java.util.concurrent.CopyOnWriteArrayList();

      /** the logged-on account */
      public AccountSpec getPrimaryAccount() {
         return getInstance().primaryAccount();
      }

      public String getDefaultAccountName() {
         return getInstance().getDefaultAccountCode();
      }

      /** the positions loaded for the default account, and for the primary one */
      public List getDefaultPositions() {
         return defaultPositions;
      }

      public List getPrimaryPositions() {
         return primaryPositions;
      }

      /** a model account: one that stands in the models of the session's accounts */
      public boolean isModel( String code) {
         return code != null && trader.cm.Toggles.isModelEnabledUser()
               && getInstance().getToggles().getModelManager().getModelAccounts().contains( code);
      }

      /** the accounts under the account: the members of a group or of "All", else the account itself */
      public List getSubAccounts( String code) {
         if( "All".equalsIgnoreCase( code) || isGroup( code)) {
            return getAccounts( code);
         }
         List one = new ArrayList();
         one.add( code);
         return one;
      }

      /** the account's balance in the currency, as the account data gave it; null when it holds none */
      public jalrotor.AccountPosition getPosition( String currency) {
         return getAccountCache().getPosition( currency);
      }

      /** the rate that turns the currency into the base currency: 1 for the base currency itself, else MAX_VALUE (no rate known) */
      public double getExchangeRate( String currency) {
         return jalrotor.AccountPosition.BASE_CURRENCY.equals( currency)
               || currency.equals( getInstance().getCurrencyConverter().getBaseCurrency()) ? 1.0 : Double.MAX_VALUE;
      }

      /**
       * A cash balance of the main account (balance listener) or of a linked account (account
       * balance listener) hears the accounts' currency positions; it keeps those of its own.
       */
      public void addBalanceListener( trader.common.data.StatusListener listener) {
         getInstance().getToggles().addAccountListener( listener);
      }

      public void addAccountBalanceListener( trader.common.data.StatusListener listener) {
         getInstance().getToggles().addAccountListener( listener);
      }

      public void removeBalanceListener( trader.common.data.StatusListener listener) {
         getInstance().getToggles().removeAccountListener( listener);
      }

      public void removeAccountBalanceListener( trader.common.data.StatusListener listener) {
         getInstance().getToggles().removeAccountListener( listener);
      }
   }

   /** the models of each known account, kept until reload */
   public static class AccountDataManager {
      private final AccountManager accounts;
      private final java.util.Map data = new java.util.HashMap();

      AccountDataManager( AccountManager accounts) {
         this.accounts = accounts;
      }

      /** the model data of a known account, else null */
      public synchronized jfix.AccountData getAccountData( String code) {
         jfix.AccountData accountData = (jfix.AccountData) data.get( code);
         if( accountData == null && accounts.getAccount( code) != null) {
            accountData = new jfix.AccountData( code);
            data.put( code, accountData);
         }
         return accountData;
      }

      public List getAccounts() {
         return accounts.getAccountNames();
      }

      /** only an advisor's session may change models */
      public boolean isReadOnly() {
         return !getInstance().isAdvisor();
      }

      /** forgets the loaded models, so they are asked of the server again */
      public synchronized void reload() {
         for( Object accountData : data.values()) {
            ( (jfix.AccountData) accountData).reset();
         }
      }
   }

   public static class AccountInfo {
      private final String currency;

      public AccountInfo( String currency) {
         this.currency = currency;
      }

      public String getCurrency() {
         return currency;
      }
   }

   /** the logged-on user, account and event bus */
   public static class Session {
      /** what sends the session's messages: the session */
      public ClientContext getSender() {
         return getInstance();
      }

      private final ObservedEcRegistry observedEcClients = new ObservedEcRegistry();

      /** the contracts the session's pages observe, by the page they come from */
      public ObservedEcRegistry getObservedEcClients() {
         return observedEcClients;
      }

      private final NewsSources newsSources = new NewsSources();

      /** the news sources of the session */
      public NewsSources getNewsSources() {
         return newsSources;
      }

      /** a session whose QA simulations may change its data */
      public boolean isSimulation() {
         return getInstance().getSettings().isSimulationAllowed();
      }

      private final rallero.MarketDataSettings marketDataSettings = new rallero.MarketDataSettings();

      /** the options market data requests are made with */
      public rallero.MarketDataSettings getMarketDataSettings() {
         return marketDataSettings;
      }

      private final EventBus eventBus = new EventBus();
      private final User user = new User();
      private final Set restrictions = new HashSet();
      private trader.workspace.WorkspaceCollection workspaces;
      private String accountId = "";
      private final DataManager dataManager = new DataManager();

      private jfix.VolType volType = jfix.VolType.DEFAULT;

      /** the scanner's settings of the session: how volatility shows */
      public Session getScannerSettings() {
         return this;
      }

      public jfix.VolType getVolType() {
         return volType;
      }

      /** the settings of the session's user */
      public belvalio.Settings settings() {
         return getInstance().getSettings();
      }

      /** the session's volatility display settings */
      public Session getVolumeSettings() {
         return this;
      }

      public void set( jfix.VolType type) {
         volType = type;
      }

      /** volatility shows in its alternate form: relative to the underlying's */
      public boolean isUnderlyingVol() {
         return volType == jfix.VolType.ALTERNATE;
      }

      public DataManager getDataManager() {
         return dataManager;
      }

      public EventBus getEventBus() {
         return eventBus;
      }

      public User getUser() {
         return user;
      }

      public String getAccountId() {
         return accountId;
      }

      public void setAccountId( String id) {
         accountId = id;
         // the account combos list the session's accounts
         if( id != null && id.length() > 0 && getInstance().findAccount( id) == null) {
            getInstance().getAccountManager().addAccount( new jfix.Account( id));
         }
      }

      /** the account the user selected */
      public String getAccountName() {
         return getInstance().getAccountCode();
      }

      public Set getRestrictions() {
         return restrictions;
      }

      public synchronized trader.workspace.WorkspaceCollection getWorkspaces() {
         if( workspaces == null) {
            workspaces = new trader.workspace.WorkspaceCollection();
            workspaces.add( new trader.workspace.Workspace( "Default"));
         }
         return workspaces;
      }

      private final AccessRequester accessRequester = new AccessRequester();

      /** the session's configuration: its user */
      public Session getConfig() {
         return this;
      }

      public ClientContext getContext() {
         return getInstance();
      }

      /** the user's permission of the company calendar, as the calendar columns read it */
      public jfix.Settings2 getSettings() {
         return getContext().getSettingsRoot().getWshSettings();
      }

      /** the session's market data services */
      public Session getMarketData() {
         return this;
      }

      private final TickerSubscriptions tickers = new TickerSubscriptions();

      /** the tickers whose quotes the session keeps subscribed */
      public TickerSubscriptions getTickers() {
         return tickers;
      }

      /** sends the requests of market-data access */
      public AccessRequester getAccessRequester() {
         return accessRequester;
      }

      private volatile boolean rebuildSuspended;

      /** the session's preferences: whether layouts are rebuilt now */
      public Session getPreferences() {
         return this;
      }

      /** while suspended, the layout updater leaves the layouts as they are */
      public boolean isRebuildSuspended() {
         return rebuildSuspended;
      }

      public void setRebuildSuspended( boolean value) {
         rebuildSuspended = value;
      }

      /** the session's layouts: those of the pages and the column layouts */
      public belvalio.UISettings getLayouts() {
         return getInstance().getSettings().m_ui;
      }

      private final Set recentQuotes = new java.util.LinkedHashSet();

      /** the quotes picked lately in the quote combos; adding one tells whether it was new */
      public Set getRecentQuotes() {
         return recentQuotes;
      }
   }

   public static class User {
      private boolean restrictedScope;
      private String name = "";
      private String account = "";
      private String accountDate = "";

      public String getName() {
         return name;
      }

      public void setName( String name) {
         this.name = name;
      }

      /** the account code, followed by the account's date when withDate is set and there is one */
      public String getAccount( boolean withDate) {
         return withDate && !Log.isEmpty( accountDate) ? account + " " + accountDate : account;
      }

      public void setAccount( String account, String accountDate) {
         this.account = account;
         this.accountDate = accountDate;
      }

      public boolean isRestrictedUserScope() {
         return restrictedScope;
      }

      public void setRestrictedUserScope( boolean value) {
         restrictedScope = value;
      }

      private final UserEntitlements entitlements = new UserEntitlements();

      /** what the server lets the user see, such as paid news */
      public UserEntitlements getEntitlements() {
         return entitlements;
      }

      /** the user's rights: 1 while the user's scope is not restricted, else none */
      public int getRights() {
         return restrictedScope ? 0 : 1;
      }
   }

   public static class EventBus {
      private final List listeners = new CopyOnWriteArrayList();

      public void addListener( belvalio.event.SettingsListener listener) {
         listeners.add( listener);
      }

      public void removeListener( belvalio.event.SettingsListener listener) {
         listeners.remove( listener);
      }

      public List getListeners() {
         return Collections.unmodifiableList( listeners);
      }
   }

   /** connection listeners of the windows */
   public static class ListenerRegistry {
      private final ConnectionListener connectionListener = new ConnectionListener();

      public ConnectionListener getConnectionListener() {
         return connectionListener;
      }
   }

   public static class ConnectionListener {
      public void onConnected() {
         getInstance().setConnectionState( 1);
      }

      public void onDisconnected() {
         getInstance().setConnectionState( 0);
      }
   }

   public static class ConnectionManager {
      /** the soft token the session logged on with */
      public ConnectionManager softToken() {
         return this;
      }

      /** The server drops the session, as it does when the soft token does not match. */
      public void simulateDisconnect() {
         obtator.jconnection.Connection c = getActiveConnection();
         if( c != null) {
            c.close();
         }
      }

      public obtator.jconnection.Connection getActiveConnection() {
         return getInstance().connection;
      }

      public boolean isOnline() {
         return getInstance().isConnected();
      }

      /** the listeners of the session's service table (each call of getConnectionManager makes a new manager) */
      private static final java.util.Set<jconnection.ServiceAccessListener> serviceListeners = new java.util.concurrent.CopyOnWriteArraySet<>();

      public void addListener( jconnection.ServiceAccessListener listener) {
         serviceListeners.add( listener);
      }

      public void removeListener( jconnection.ServiceAccessListener listener) {
         serviceListeners.remove( listener);
      }

      /** tells the listeners of the session's new service table, or of its purge */
      void onServiceTable( boolean purged) {
         for( jconnection.ServiceAccessListener listener : serviceListeners) {
            if( purged) {
               listener.onServiceAccessTablePurge();
            } else {
               listener.onServiceAccessTableUpdate();
            }
         }
      }

      /** the connections of the session's market data farms */
      public List getConnections() {
         return getInstance().getConnections();
      }

      /** the farm serving the requested service; null when the session has no route to it */
      public jconnection.service.ServiceEndpoint findService( jconnection.service.ServiceRequest request) {
         return getInstance().getConnection().findService( request);
      }

      /** the scanner follows the session (again) */
      public void register( scanner.SessionListener scanner) {
         getInstance().getScannerService().addSessionListener( scanner);
      }
   }

   public static class Subscriptions {
      /** the live data subscriptions of the historical data server, by their keys */
      private final java.util.Map<String, Object> byKey = new java.util.concurrent.ConcurrentHashMap<>();

      public void add( String key, Object subscription) {
         byKey.put( key, subscription);
      }

      public void remove( String key) {
         byKey.remove( key);
      }

      /** the subscription of the key; null once it was removed */
      public Object get( String key) {
         return byKey.get( key);
      }

      /** market data is requested again by the pages when they refresh */
      public void refresh() {
         ClientContext2 frame = getInstance().getClientFrame();
         if( frame != null) {
            frame.refreshToolbarActions();
         }
      }

      /** the subscriber no longer wants the instrument's market data; the last one cancels it */
      public void unsubscribe( Instrument2 instrument, Object subscriber) {
         instrument.getMarketData().stop( subscriber);
      }
   }

   /** The tickers whose quotes stay subscribed, whether or not a page shows them. */
   public static class TickerSubscriptions {
      private final Set<Instrument2> tickers = new java.util.LinkedHashSet<Instrument2>();

      public void add( Instrument2[] instruments) {
         for( Instrument2 instrument : instruments) {
            synchronized( this) {
               if( !tickers.add( instrument)) {
                  continue;
               }
            }
            instrument.getQuote().resubscribe();
         }
      }
   }

   public static class PageManager implements PageList {
      /** the main window opens the pages of the settings just applied, and the page windows detached from it give way to those the settings keep; every open frame repaints */
      public void rebuild() {
         if( getMainFrame() != null) {
            getMainFrame().openSavedPages();
            for( trader.tab.TabFrame f : new ArrayList<trader.tab.TabFrame>( getInstance().getFrameManager().getFrameList())) {
               if( f instanceof BaseClientFrame && !( f instanceof ClientContext2)) {
                  ((BaseClientFrame) f).destroy( true);
               }
            }
            getInstance().getTabs().restorePages();
         }
         refresh();
      }

      /** repaints every open frame */
      public void refresh() {
         for( trader.tab.TabFrame f : getInstance().getFrameManager().getFrameList()) {
            if( f instanceof Component) {
               ((Component) f).repaint();
            }
         }
      }

      public void refreshAll() {
         refresh();
      }

      /** brings the window holding the page to the front, with the page selected */
      public void showView( trader.tab.Tab view) {
         for( trader.tab.TabFrame f : getInstance().getFrameManager().getFrameList()) {
            if( f instanceof BaseClientFrame && ((BaseClientFrame) f).getTabs().contains( view)) {
               ((BaseClientFrame) f).selectTab( view);
               f.activate();
               return;
            }
         }
      }

      public PageManager getActions() {
         return this;
      }

      /** sorts the tabs of every frame by name */
      public java.awt.event.ActionListener getSortAction() {
         return e -> {
            for( trader.tab.TabFrame f : getInstance().getFrameManager().getFrameList()) {
               if( f instanceof BaseClientFrame) {
                  BaseClientFrame frame = (BaseClientFrame) f;
                  frame.beginUpdate();
                  frame.getTabs().sort( java.util.Comparator.comparing( trader.tab.Tab::getName));
                  frame.endUpdate();
               }
            }
         };
      }

      /** puts the tab back into the main window */
      public void dock( trader.tab.Tab tab, trader.tab.DockPosition pos) {
         ClientContext2 main = getInstance().getClientFrame();
         if( main != null) {
            main.addTab( tab, pos);
         }
      }

      public void repaintQuotes() {
         rebuild();
      }

      private static final List pages = new CopyOnWriteArrayList();
      private static TablePage activePage;

      /** the page joins those the page manager finds and numbers; closed pages leave */
      public void register( TablePage page) {
         pages.removeIf( p -> ((TablePage) p).isClosed());
         if( !pages.contains( page)) {
            pages.add( page);
         }
      }

      public int size() {
         return pages.size();
      }

      public int getCount() {
         return size();
      }

      public TablePage get( int index) {
         return (TablePage) pages.get( index);
      }

      /** the page's number among the registered pages, or -1 */
      public int getPageIndex( TablePage page) {
         return pages.indexOf( page);
      }

      /** the first open registered page the filter accepts, or null */
      public TablePage findPage( PageFilter filter) {
         for( Object p : pages) {
            TablePage page = (TablePage) p;
            if( !page.isClosed() && filter.accept( page)) {
               return page;
            }
         }
         return null;
      }

      /** the page the hotkeys and the order entry act on from now on */
      public void activate( TablePage page) {
         activePage = page;
      }

      public TablePage getActivePage() {
         return activePage;
      }

      public TablePage activePage() {
         return activePage;
      }

      /** the row selected on the active page; null when none is */
      public Row getSelectedRow() {
         TablePage page = activePage;
         int selected = page == null || page.getTable() == null ? -1 : page.getTable().getSelectedRow();
         return selected < 0 ? null : page.getRow( selected);
      }

      /** the page the hotkeys act on */
      public TablePage getCurrentPage() {
         return activePage;
      }

      /** the panel showing the page: the page's own view */
      public TablePage getPanel( TablePage page) {
         return page;
      }

      public PageManager getPanelManager() {
         return this;
      }

      /** the window showing the page: the page's own view */
      public TablePage getWindow( TablePage page) {
         return page;
      }

      /** the instrument of the first selected row of the main window; null when none is selected */
      public Instrument2 selectedInstrument() {
         return getInstance().getSelection().getSelectedInstrument();
      }

      /** the number of the active page among the pages; the first when none is active */
      public int current() {
         return Math.max( 0, pages.indexOf( activePage));
      }

      /** the pages' tables keep their own selections; the manager has none of its own */
      public pelbetec.selection.SelectionProvider getSelectionProvider() {
         return pelbetec.selection.SelectionProvider.NONE;
      }

      /**
       * Opens the page the settings dialog made: a new page goes into the main window, otherwise
       * into the active window. Its tab shows the title, or the name where there is no title, and
       * its columns are those of the named layout when the client holds one of that name.
       */
      public void applyPage( String name, String title, String description, int order, String layoutName,
            boolean visible, belvalio.ShowOrderType orderType, jalrotor.AccountSelection account, String extraKey,
            belvalio.NamedDefaultKey defaultKey, boolean showFilled, boolean addNew) {
         Window owner = addNew ? getMainFrame() : getInstance().getActiveFrame();
         if( owner instanceof trader.tab.DetachedPage) {
            trader.tab.PageContent content = new trader.tab.PageContent( Log.isNotEmpty( title) ? title : name);
            content.setLayoutName( layoutName);
            content.open( getInstance(), (trader.tab.DetachedPage) owner);
         }
      }

      /** the registered page of the given number, as getPageIndex numbers them */
      public TablePage getPage( int index) {
         return (TablePage) pages.get( index);
      }

      public int getPageCount() {
         return pages.size();
      }

      /** the first page registered, which the session opened with */
      public TablePage getDefaultPage() {
         return pages.isEmpty() ? null : (TablePage) pages.get( 0);
      }

      /** an open page has a row of the contract */
      public boolean isTracked( Instrument2 contract) {
         for( Object p : pages) {
            if( !((TablePage) p).isClosed() && ((TablePage) p).contains( contract)) {
               return true;
            }
         }
         return false;
      }

      /** Removes the page's row at the index; the page's table is told when notify is set. */
      public void removeRow( TablePage page, int index, boolean notify, boolean select) {
         page.removeRowAt( index);
         if( notify) {
            page.fireTableDataChanged();
         }
         if( select) {
            page.selectRow( Math.max( 0, index - 1));
         }
      }
   }

   public static class TradingPermissions {
      /** the user may run the QA simulations */
      public boolean isSimulationAllowed() {
         return getInstance().getSettings().isSimulationAllowed();
      }

      /** the IBIS feature is allowed the session */
      public boolean isIbisAllowed() {
         return getInstance().allowedFeatures().isIbisAllowed();
      }

      public boolean allowsTradingAction() {
         return !getInstance().isRestricted();
      }

      /** orders worked by an algorithm: an unrestricted session may place them */
      public boolean allowsAlgo() {
         return !getInstance().isRestricted();
      }

      /** the user may change the order: trading is allowed and the order is not done */
      public boolean isAllowed( Cell cell) {
         return allowsTradingAction() && !cell.isReadOnly();
      }

      /** API historical data may reach back any number of years: the session's features allow it */
      public boolean isUnlimitedBackfill() {
         return getInstance().allowedFeatures().isAllowed( "UNLIMITED_BACKFILL");
      }

      public boolean isRestricted() {
         return getInstance().isRestricted();
      }

      /** exercising and lapsing options: the unrestricted session has it */
      public Permission getOptionExercise() {
         return new Permission( !getInstance().isRestricted());
      }

      /** the user may have the service's market data: live or delayed top data is available */
      public boolean hasPermission( ContractAccess serviceKey) {
         return serviceKey.hasTopPermission();
      }

      /** the user subscribes to the service: its live top data is available, not only delayed */
      public boolean hasSubscription( ContractAccess serviceKey) {
         return serviceKey.hasTopPermission() && !serviceKey.isDelayed();
      }

      /** positions may be moved between accounts (sold or bought by transfer) by a session that trades */
      public boolean allowsPositionTransfer() {
         return allowsTradingAction() && !getInstance().isViewOnly();
      }

      public boolean allowsTransferOut() {
         return allowsPositionTransfer();
      }

      /** the session may change the account's positions: its own or, for an advisor, a managed one */
      public boolean canModify( String accountId) {
         return allowsPositionTransfer() && getInstance().getAccountManager().getAccount( accountId) != null;
      }

      /** the same for the session's contract of the id; a contract the session does not know is not */
      public boolean isPermitted( int conid) {
         return isPermitted( Instrument2.forConid( conid));
      }

      /** the session may look at the instrument's data, such as its company's fundamentals: any instrument not restricted */
      public boolean isPermitted( Instrument2 instrument) {
         return instrument != null && !instrument.isRestricted();
      }

      /** tells the listener whether the session may have the instrument's data; the service named (null for any) is not told apart */
      public void request( Instrument2 instrument, String service, feature.permission.PermissionListener listener) {
         jfix.ConidExchangePair id = new jfix.ConidExchangePair( instrument);
         if( isPermitted( instrument)) {
            listener.onPermitted( id);
         } else {
            listener.onDenied( id, "No market data permissions for " + instrument.getSymbol(), true);
         }
      }
   }

   /** one thing the session may do */
   public static class Permission {
      private final boolean allowed;

      public Permission( boolean allowed) {
         this.allowed = allowed;
      }

      public boolean isAllowed() {
         return allowed;
      }

      /** the same as isAllowed, for a subscription */
      public boolean isSubscribed() {
         return allowed;
      }

      public boolean isEnabled() {
         return allowed;
      }

      /** whether the session may trade: allowed, and not a view-only session */
      public boolean allowsTradingAction() {
         return allowed && !getInstance().isViewOnly();
      }
   }

   /** feature flags and display preferences */
   public static class Features {
      private final java.util.Map<Class, Object> installed = new java.util.concurrent.ConcurrentHashMap<Class, Object>();

      /** the feature of the class that the main window installed; null when none is */
      public Object get( Class type) {
         return installed.get( type);
      }

      public void install( Object feature) {
         installed.put( feature.getClass(), feature);
      }

      private final feature.oats.config.OatsConfig oatsConfig = new feature.oats.config.OatsConfig();

      /** the configuration of the OATS reports */
      public feature.oats.config.OatsConfig getOatsConfig() {
         return oatsConfig;
      }

      /** the securities lending blink is allowed the session */
      public boolean isSlbBlinkAllowed() {
         return getInstance().allowedFeatures().isAllowed( "SLBBLINK");
      }

      private final feature.calendars.content.CalendarSettings calendarSettings =
            new feature.calendars.content.CalendarSettings();

      /** the settings of the street calendars */
      public feature.calendars.content.CalendarSettings getCalendarSettings() {
         return calendarSettings;
      }

      private boolean tickerMenuEnabled = true;
      private boolean buttonsByDefault = true;
      private belvalio.DisplayType priceDisplayType;
      private feature.destination.DestinationSource destinationSource = new feature.destination.DestinationSource();
      private final feature.destination.RouteService routeService = new feature.destination.RouteService();

      /** the routes of the order destination popup */
      public feature.destination.RouteService getRouteService() {
         return routeService;
      }

      public boolean isTickerMenuEnabled() {
         return tickerMenuEnabled;
      }

      private final feature.configure.plugins.custom.panel.CustomPanels customPanels =
            new feature.configure.plugins.custom.panel.CustomPanels();

      /** the configured features; they hold the custom panels */
      public Features getConfiguration() {
         return this;
      }

      public feature.configure.plugins.custom.panel.CustomPanels getCustomPanels() {
         return customPanels;
      }

      public boolean showButtonsByDefault() {
         return buttonsByDefault;
      }

      /** whether scans may cover locations of restricted data, all delivery kinds in one list */
      private boolean restrictedLocationsEnabled;

      public boolean isRestrictedLocationsEnabled() {
         return restrictedLocationsEnabled;
      }

      public belvalio.DisplayType getPriceDisplayType() {
         return priceDisplayType;
      }

      public void setPriceDisplayType( belvalio.DisplayType type) {
         priceDisplayType = type;
      }

      public feature.destination.DestinationSource getSource() {
         return destinationSource;
      }

      public void setSource( feature.destination.DestinationSource source) {
         destinationSource = source;
      }

      /** the money market balance section of the account window; the server offers it to no session here */
      private boolean mmBalanceEnabled;

      public boolean isMmBalanceEnabled() {
         return mmBalanceEnabled;
      }

      /** the features taken in, as the session's selection manager keeps them */
      public feature.selector.SelectionManager getRegistry() {
         return getInstance().getSelectionManager();
      }

      /** the selection manager that finds a feature by its item */
      public feature.selector.SelectionManager getSelector() {
         return getRegistry();
      }
   
      private feature.demo.PopupManager demoPopups;

      /** the demo popups, which show a demo session what it cannot do; made on first use */
      public synchronized feature.demo.PopupManager getDemoPopups() {
         if( demoPopups == null) {
            demoPopups = new feature.demo.PopupManager();
         }
         return demoPopups;
      }


      /** the order settings of the session: the features themselves */
      public Features getOrderPreferences() {
         return this;
      }

      /** the view preferences of the session: the features themselves */
      public Features getViewPreferences() {
         return this;
      }

      private boolean optionEnabled = true;

      /** the view option that the main window's menu toggles */
      public boolean isOptionEnabled() {
         return optionEnabled;
      }

      public void setOptionEnabled( boolean enabled) {
         optionEnabled = enabled;
      }

      /** how option exercises are sent: the session's exercise service */
      public trader.exercise.data.OptionExerciseProxy getOptionExercise() {
         return getInstance().getExerciseManager().getOptionData();
      }

      /** whether the feature item is enabled in the session's feature selection */
      public boolean isEnabled( feature.selector.SelectionItem item) {
         return getInstance().getSelectorManager().isEnabled( item);
      }

      /** whether the feature of the key is enabled in the session's feature selection */
      public boolean isEnabled( String key) {
         return isEnabled( new feature.selector.SelectionItem( key));
      }

      /** Hears the feature changes of the session's selection manager. */
      public void addListener( feature.selector.FeatureListener listener) {
         getRegistry().register( listener);
      }

      /** The action's feature becomes selected in the session's selection manager. */
      public void select( feature.selector.OrderActionItem action) {
         getRegistry().select( action);
      }
   }

   /** accepts only settings files it can read */
   public static class SettingsChecker {
      /** a readable .xml file whose root element is that of the saved settings (belvalio.Settings) */
      public boolean accepts( String path) {
         File f = new File( path);
         if( !f.isFile() || !f.canRead() || !path.toLowerCase().endsWith( ".xml")) {
            return false;
         }
         try( java.io.InputStream in = new java.io.FileInputStream( f)) {
            javax.xml.stream.XMLInputFactory factory = javax.xml.stream.XMLInputFactory.newInstance();
            factory.setProperty( javax.xml.stream.XMLInputFactory.SUPPORT_DTD, false);
            javax.xml.stream.XMLStreamReader xml = factory.createXMLStreamReader( in);
            while( xml.hasNext()) {
               if( xml.next() == javax.xml.stream.XMLStreamConstants.START_ELEMENT) {
                  return Settings.class.getName().equals( xml.getLocalName());
               }
            }
         } catch( java.io.IOException | javax.xml.stream.XMLStreamException e) {
            Log.info( "Not a settings file: " + path + ": " + e.getMessage());
         }
         return false;
      }
   }

   public static class AppInfo {
      public jclient.version.VersionInfo getBuild() {
         return new jclient.version.VersionInfo( getMainFrame(), System.getProperty( "build", ""));
      }
   }

   /** the selection forwarded to the row actions */
   public static class SelectionManager extends feature.selector.SelectionManager {
      private SelectionHandler handler = new LastSelection();

      /** the pages' tables keep their own selections: a menu made without a table starts with none */
      public pelbetec.selection.SelectionProvider getProvider() {
         return pelbetec.selection.SelectionProvider.NONE;
      }

      public SelectionHandler getHandler() {
         return handler;
      }

      public void setHandler( SelectionHandler h) {
         handler = h;
      }
   }

   /** resolves contracts over the connection; each listener is told once */
   public static class ContractResolver {
      private final java.util.Map pending = new java.util.HashMap();

      public synchronized void request( jfix.Contract2 contract, ContractListener listener) {
         if( !getInstance().isConnected()) {
            listener.onEvent( contract);
            return;
         }
         pending.put( contract.getSymbol(), listener);
         Log.info( "Resolving " + contract);
      }

      /**
       * Asks the server for the contract of the id at the exchange; the callback gets it, or why it
       * could not be had, also when the filter (not empty) does not offer its exchange.
       */
      public void resolve( jfix.ConidExchangePair pair, final SecDefFilter filter, final String requester,
            final trader.common.data.ContractCallback callback) {
         getInstance().contractLookup().lookup( new Instrument2( pair.getConid(), "", pair.getExchange(), "", "", ""),
               new trader.common.data.ContractCallback() {
                  public void onContract( Instrument2 contract) {
                     if( filter != null && !filter.isEmpty() && !filter.accepts( contract.getExchange())) {
                        callback.onError( requester + ": " + contract.getExchange() + " is not offered");
                        return;
                     }
                     callback.onContract( contract);
                  }

                  public void onError( String reason) {
                     callback.onError( reason);
                  }
               });
      }

      /** called with the server's answer */
      public void onResolved( jfix.Contract2 contract) {
         ContractListener listener;
         synchronized( this) {
            listener = (ContractListener) pending.remove( contract.getSymbol());
         }
         if( listener != null) {
            listener.onEvent( contract);
         }
      }
   }

   /** requests for quote */
   public static class RfqManager {
      private final QuoteController quoteController = new QuoteController();

      public QuoteController getQuoteController() {
         return quoteController;
      }
   }

   public static class QuoteController implements trader.action.rfq.RfqHandler {
      private final List requests = new ArrayList();

      public trader.action.rfq.RfqHandler getRfqHandler() {
         return this;
      }

      /** asks for a quote on the selected contract */
      public void onRequestQuote() {
         trader.tab.TabController tc = getInstance().getFrameManager().getTabController();
         Contract contract = tc == null ? null : tc.getSelectedContract();
         if( contract == null) {
            return;
         }
         requests.add( contract);
         Log.info( "Quote requested for " + contract);
      }

      public List getRequests() {
         return requests;
      }
   }

   /** remembers what the user picked last and the feature selection it came with */
   public static class LastSelection implements SelectionHandler {
      private Object source;
      private feature.selector.SelectionHolder holder;

      public void onSelection( Object newSource) {
         source = newSource;
      }

      public void onSelection( Object newSource, feature.selector.SelectionHolder newHolder) {
         source = newSource;
         holder = newHolder;
      }

      public Object getSource() {
         return source;
      }

      public feature.selector.SelectionHolder getHolder() {
         return holder;
      }
   }

   /** opens the combo builder */
   public static class ComboManager {
      /** a combo of the row's contract against the selected ones */
      public void openArbitrage( Contract contract, RowContext context, Object selectionModel) {
         jalrorio.ComboLauncher.launch( new jalrorio.proxy.ComboProxy( getMainFrame(), context), true);
      }
   }

   /** the session's server connection as the menus use it */
   public static class ServerLink {
      private final obtator.jconnection.Connection connection;

      ServerLink( obtator.jconnection.Connection connection) {
         this.connection = connection;
      }

      public void disconnect() {
         if( connection != null && connection.isConnected()) {
            connection.close();
         }
      }

      public TickerService getTickerService() {
         return new TickerService( connection);
      }

      /** the user's permission of the IBIS-B feature, as the server granted it */
      public jfix.Settings2 getSettings() {
         return getInstance().getSettingsRoot().getIbisSettings();
      }

      /** sends the request on the session's connection; false when not connected or the send failed */
      public boolean send( jfix.FixRequest request) {
         return getInstance().send( request);
      }

      /** the login state of the session: the context itself */
      public ClientContext getLoginInfo() {
         return getInstance();
      }

      /** the session is routed for the type of data */
      public boolean isServiceAvailable( jconnection.service.ServiceType type) {
         jconnection.ServiceRouting flags = getInstance().getServiceRouting();
         return flags != null && flags.isServiceReady( type);
      }

      /** the farm serving the requested service; null when the session has no route to it */
      public jconnection.service.ServiceEndpoint findService( jconnection.service.ServiceRequest request) {
         jconnection.ServiceRouting flags = getInstance().getServiceRouting();
         return flags == null ? null : flags.findService( request);
      }
   }

   /** hands a ticker typed by the user to the account's session */
   public static class TickerService {
      private final obtator.jconnection.Connection connection;

      TickerService( obtator.jconnection.Connection connection) {
         this.connection = connection;
      }

      public void sendTicker( String accountId, String ticker) {
         if( connection == null || !connection.isConnected()) {
            Log.warn( "Not connected: ticker " + ticker + " not sent");
            return;
         }
         Log.info( "Ticker " + ticker + " for account " + accountId);
      }
   }

   // --- quote matrix: the client's layouts, the session's definitions and their queries

   private final jcolumn.ArLayout layouts = new jcolumn.ArLayout();

   public static class Status {
      public boolean isOnline() {
         return getInstance().isConnected();
      }
   }

   public static class DataManager {
      private final ContractCache contractCache = new ContractCache();

      public ContractCache getContractCache() {
         return contractCache;
      }
   }

   public static class ContractCache {
      private final List definitions = new ArrayList();

      public synchronized void addAll( jsecdef.SecDef[] defs) {
         for( jsecdef.SecDef def : defs) {
            if( !definitions.contains( def)) {
               definitions.add( def);
            }
         }
      }

      public synchronized int indexOf( jsecdef.SecDef def) {
         return definitions.indexOf( def);
      }

      // --- the contracts the session has made, each once, which the futures rollover looks through
      private final List contracts = new CopyOnWriteArrayList();

      public List<Instrument2> getContracts() {
         return contracts;
      }

      public ContractCache getRegistry() {
         return this;
      }

      public Instrument2 findById( int conid) {
         return find( conid);
      }

      public List<Instrument2> getInstruments() {
         return contracts;
      }

      /** The contract of the id: the cached one, else the server's, which then joins the cache. */
      public void request( int conid, jfix.FetchMode mode, final trader.common.data.ContractCallback callback) {
         Instrument2 cached = find( conid);
         if( cached != null) {
            callback.onContract( cached);
            return;
         }
         getInstance().contractLookup().lookup( new Instrument2( conid, "", "", "", "", ""), new trader.common.data.ContractCallback() {
            public void onContract( Instrument2 contract) {
               add( contract);
               callback.onContract( contract);
            }

            public void onError( String reason) {
               callback.onError( reason);
            }
         });
      }

      /** the contract of the id among those of the session; null when it has none */
      public Instrument2 find( int conid) {
         for( Object o : contracts) {
            if( ((Instrument2) o).getConid() == conid) {
               return (Instrument2) o;
            }
         }
         return null;
      }

      /** the contract joins the cache; a future marks the session as holding futures and starts the rollover check */
      public void add( Instrument2 contract) {
         if( !contracts.contains( contract)) {
            contracts.add( contract);
         }
         if( jfix.Contract2.FUTURE.getCode().equals( contract.getSecType())) {
            getInstance().futureFlags.add( jfix.Contract2.FUTURE);
            // a future in the session may be near its expiry: the rollover checks once it stands on a page
            feature.rollover.RolloverManager.scheduleRollover();
         }
      }

      /** the cached contract of the id, on the exchange when one is given; null when none is cached */
      public Instrument2 findByConid( jfix.ConidExchangePair pair) {
         for( Instrument2 c : getContracts()) {
            if( c.getConid() == pair.getConid() && (Log.isEmpty( pair.getExchange()) || pair.getExchange().equals( c.getExchange()))) {
               return c;
            }
         }
         return null;
      }

      /** the one cached contract of the symbol and kind that has the expiry, strike and right given; null unless exactly one */
      public Instrument2 findByContract( ContractSpec spec) {
         Instrument2 match = null;
         for( Instrument2 c : findBySymbol( Log.notNull( spec.getSymbol()), spec.getSecType())) {
            jsecdef.SecDef def = c.getSecDef();
            boolean fits = def == null ? Log.isEmpty( spec.getExpiry()) && spec.getStrike() == 0
                  : (Log.isEmpty( spec.getExpiry()) || Log.notNull( def.getExpiry()).startsWith( spec.getExpiry()))
                  && (spec.getStrike() == 0 || Math.abs( def.getStrike() - spec.getStrike()) < 1e-9)
                  && (spec.getRight() == '2' || def.getRight() == spec.getRight());
            if( fits) {
               if( match != null) {
                  return null;
               }
               match = c;
            }
         }
         return match;
      }

      /** the cached contracts of the symbol and kind */
      public List<Instrument2> findBySymbol( String symbol, jfix.Contract2 kind) {
         List<Instrument2> found = new ArrayList<Instrument2>();
         for( Object o : contracts) {
            Instrument2 c = (Instrument2) o;
            if( c.getSymbol().equals( symbol) && kind.getCode().equals( c.getSecType())) {
               found.add( c);
            }
         }
         return found;
      }

      /** the cached EFPs of the symbol */
      public List<Instrument2> findEfps( String symbol) {
         List<Instrument2> found = new ArrayList<Instrument2>();
         for( Object o : contracts) {
            Instrument2 c = (Instrument2) o;
            if( c.isEfp() && c.getSymbol().equals( symbol)) {
               found.add( c);
            }
         }
         return found;
      }

      /** the cached contract of the definition's id, or a new one made of the definition */
      public synchronized Instrument2 getOrCreate( jsecdef.SecDef def) {
         for( Object o : contracts) {
            if( ((Instrument2) o).getConid() == def.getConid()) {
               return (Instrument2) o;
            }
         }
         Contract contract = new Contract( def.getConid(), def.getSymbol(), def.getExchange(), "",
               def.getSecType() == null ? "" : def.getSecType().getCode(), null);
         contract.setSecDef( def);
         add( contract);
         return contract;
      }
   }


   /** the build of the program and the font upgrade state of its settings */
   public static class ClientConfig {
      /** the features of the session */
      public Features getFeatures() {
         return getInstance().getFeatures();
      }

      /** the menus show their extended items in the extended mode */
      public boolean isExtendedMenu() {
         return getInstance().isExtendedMode();
      }

      private final int buildNumber = Integer.parseInt( "0" + System.getProperty( "build", "").replaceFirst( "^\\D*(\\d{0,9}).*$", "$1"));
      private boolean fontUpgraded;

      private final StatSettings statSettings = new StatSettings();

      /** whether the risk tools report their use */
      public StatSettings getStatSettings() {
         return statSettings;
      }

      public ClientConfig getBuildInfo() {
         return this;
      }

      public int getBuildNumber() {
         return buildNumber;
      }

      private boolean layoutUpgraded;
      private boolean pnlLayoutUpgraded;

      /** the one-time upgrades of the portfolio layout */
      public ClientConfig portfolioConfig() {
         return this;
      }

      public boolean isLayoutUpgraded() {
         return layoutUpgraded;
      }

      public void setLayoutUpgraded( boolean value) {
         layoutUpgraded = value;
      }

      public boolean isPnlLayoutUpgraded() {
         return pnlLayoutUpgraded;
      }

      public void setPnlLayoutUpgraded( boolean value) {
         pnlLayoutUpgraded = value;
      }

      public ClientConfig getFontSettings() {
         return this;
      }

      public boolean isFontUpgraded() {
         return fontUpgraded;
      }

      private boolean showTooltips = true;
      private boolean compactViewport;
      private boolean fixedRowHeight;

      /** how the tables show: with tooltips, with compact viewports, with fixed row heights */
      public ClientConfig getDisplaySettings() {
         return this;
      }

      public boolean isToolTipsEnabled() {
         return showTooltips;
      }

      public boolean isShowTooltips() {
         return showTooltips;
      }

      public void setShowTooltips( boolean show) {
         showTooltips = show;
      }

      public boolean isCompactViewport() {
         return compactViewport;
      }

      public boolean isFixedRowHeight() {
         return fixedRowHeight;
      }

      public void setFontUpgraded( boolean value) {
         fontUpgraded = value;
      }

      /** the browser command the user entered; kept as the settings' browser path */
      public BrowserOption getBrowserOption() {
         return new BrowserOption();
      }

      /** the views told when the display settings change */
      private final List displayListeners = new CopyOnWriteArrayList();

      public void addListener( javax.swing.event.ChangeListener listener) {
         displayListeners.add( listener);
      }

      public void removeListener( javax.swing.event.ChangeListener listener) {
         displayListeners.remove( listener);
      }

      private final DepthConfig depthConfig = new DepthConfig();

      /** the market data part of the settings */
      public ClientConfig getMarketData() {
         return this;
      }

      /** the market depth part of the market data settings */
      public DepthConfig getDepth() {
         return depthConfig;
      }

      /** the book combined over an instrument's exchanges: off, as no setting of this program turns it on */
      public static class DepthConfig {
         private boolean enabled;

         public boolean isEnabled() {
            return enabled;
         }
      }
   }

   public static class BrowserOption {
      public String get() {
         return getInstance().getSettings().getBrowserPath();
      }

      public void set( String path) {
         getInstance().getSettings().setBrowserPath( path);
      }
   }

   /** the windows' front-to-back order, kept with the windows' settings in the settings file */
   public static class WindowOrderSetting {
      public String getValue() {
         String order = getInstance().getWindowsSettings().getWindowsZOrder();
         return order == null ? "" : order;
      }

      public void setValue( String value) {
         getInstance().getWindowsSettings().setWindowsZOrder( value);
      }
   }

   /** the splash shown until the settings are loaded */
   public static class Splash {
      public void close() {
         obtator.feature.welcome.WelcomeManager.dispose();
      }
   }

   /** the security definitions known to the session; a definition's index stays fixed */
   public static class ContractDatabase {
      private final List defs = new ArrayList();

      public ContractDatabase getContractCache() {
         return this;
      }

      public synchronized void addAll( jsecdef.SecDef[] entries) {
         for( jsecdef.SecDef d : entries) {
            indexOf( d);
         }
      }

      /** the index of the definition, adding it when new */
      public synchronized int indexOf( jsecdef.SecDef def) {
         for( int i = 0; i < defs.size(); i++) {
            if( ((jsecdef.SecDef) defs.get( i)).getSymbol().equals( def.getSymbol())) {
               return i;
            }
         }
         defs.add( def);
         return defs.size() - 1;
      }
   }

   /** security definition queries by name; the server's answer goes to the query's listener */
   public static class SecDefService {
      private final java.util.Map pending = new java.util.HashMap();

      public synchronized void query( String name, jsecdef.SecDefListener listener) {
         pending.put( name, listener);
         Log.info( "Security definitions requested for " + name);
      }

      public void onResponse( String name, jsecdef.SecDefResponse response) {
         jsecdef.SecDefListener listener;
         synchronized( this) {
            listener = (jsecdef.SecDefListener) pending.remove( name);
         }
         if( listener != null) {
            listener.process( response, getInstance(), null);
         }
      }

      /** Asks the server for the definition of the contract of the id on the exchange; the handler gets it under the name. */
      public void request( int conid, String exchange, String name, jsecdef.SecDefListener handler) {
         define( new Instrument2( conid, "", exchange == null ? "" : exchange, "", "", ""), name, handler);
      }

      /** Asks the server for the definition of the contract of the id; the listener gets it as one answer. */
      public void requestContract( int conid, jfix.Contract2 type, jsecdef.SecDefListener listener) {
         String secType = type == null ? "" : type.getCode();
         define( new Instrument2( conid, "", "", "", secType == null ? "" : secType, ""), String.valueOf( conid), listener);
      }

      /** Looks the instrument up and answers the listener with its definition under the name, or with none and the reason. */
      private void define( Instrument2 instrument, final String name, final jsecdef.SecDefListener listener) {
         getInstance().contractLookup().lookup( instrument, new trader.common.data.ContractCallback() {
            public void onContract( Instrument2 contract) {
               jsecdef.SecDef def = new jsecdef.SecDef( contract.getSymbol(), 0, null, contract.getExpiry(), 0, ' ', contract.getExchange(), false);
               def.setConid( contract.getConid());
               def.setSecType( jfix.Contract2.fromString( contract.getSecType()));
               def.setCurrency( contract.getCurrency());
               def.setMultiplier( contract.getMultiplier());
               jsecdef.SecDefList found = new jsecdef.SecDefList();
               found.add( def);
               listener.process( new jsecdef.SecDefResponse( name, found), getInstance(), null);
            }

            public void onError( String reason) {
               Log.info( "No definition for " + name + ": " + reason);
               listener.process( new jsecdef.SecDefResponse( reason, new jsecdef.SecDefList()), getInstance(), null);
            }
         });
      }

      /** Asks the server for the currency's pair against the base currency at the exchange. */
      public void requestCurrency( String currency, String exchange, java.awt.Component owner, jsecdef.SecDefListener listener) {
         String base = getInstance().getCurrencyConverter().getBaseCurrency();
         define( new Instrument2( 0, currency, exchange, base, "CASH", ""), currency + "." + base, listener);
      }

      /**
       * Asks the server for the definitions an order entry's request names: an option's from the
       * chain of its symbol, narrowed to the request's expiry, strike and right where it gives a
       * strike; another type's by its symbol and type. The definitions found go to the session's definition cache first.
       */
      public void request( final jfix.SecDefRequest request, final jsecdef.SecDefListener listener) {
         final jsecdef.SecDefListener cached = new jsecdef.SecDefListener() {
            public void process( jsecdef.SecDefResponse response, ClientContext context, TradeComponent component) {
               for( jsecdef.SecDef def : response.getSecDefs()) {
                  getInstance().getDefCache().put( def);
               }
               listener.process( response, context, component);
            }
         };
         boolean futures = request instanceof FutureSecDefRequest;
         if( !jfix.Contract2.OPTION.equals( request.getSecType().getCode()) && !futures) {
            define( new Instrument2( 0, request.getSymbol(), request.getExchange(), "", request.getSecType().getCode(), ""), request.getSymbol(), cached);
            return;
         }
         getInstance().contractLookup().lookupChain( request.getSymbol(), request.getSecType(), new jsecdef.SecDefListener() {
            public void process( jsecdef.SecDefResponse response, ClientContext context, TradeComponent component) {
               jsecdef.SecDefList found = new jsecdef.SecDefList();
               for( jsecdef.SecDef def : response.getSecDefs()) {
                  // a request for the strikes (no strike given) gets the whole chain, which the
                  // selector keeps by its underlying and narrows to each expiry
                  if( request.getStrike() <= 0 || request.matches( def)) {
                     found.add( def);
                  }
               }
               cached.process( new jsecdef.SecDefResponse( response.getMessage(), found), context, component);
            }
         });
      }
   }

   private final WindowManager windowManager = new WindowManager();
   private final TableServices tableServices = new TableServices();
   private final Hotkeys hotkeys = new Hotkeys();

   public WindowManager getWindowManager() {
      return windowManager;
   }

   /** the page manager, which keeps the active page */
   public PageManager getActivePageTracker() {
      return getPageManager();
   }

   public TableServices getTableServices() {
      return tableServices;
   }

   public Hotkeys getHotkeys() {
      return hotkeys;
   }

   /** the menus' support: the hotkeys, whose menu registry the menus register with */
   public Hotkeys getMenuSupport() {
      return hotkeys;
   }

   /** what the windows share: the guard that holds off resizing while it is not allowed */
   public static class WindowManager {
      private final ResizeGuard resizeGuard = new ResizeGuard();

      /** the pages of the windows, shown on request */
      public PageManager getViewManager() {
         return getInstance().getViewManager();
      }

      public ResizeGuard getResizeGuard() {
         return resizeGuard;
      }

      public Window getActiveFrame() {
         return getInstance().getActiveFrame();
      }

      /** the first tab of the open pages that the filter accepts, or null */
      public trader.tab.Tab findTab( trader.tab.TabFilter filter) {
         return new trader.tab.TabManager( getInstance()).find( filter);
      }

      /**
       * Opens the tab in a window of its own over the owner, with the custom panel above it; ready
       * runs once the window shows.
       */
      public TabWindow openWindow( Window owner, String name, trader.tab.Tab tab, Runnable ready,
            JComponent customPanel) {
         TabWindow window = new TabWindow( tab.getName(), tab, customPanel);
         window.setName( name);
         // no larger than the screen: a taller tab's scroll panes take the height there is; sized
         // before it is displayable, as a packed window's late insets correction can put its packed
         // size back
         java.awt.Rectangle screen = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
         java.awt.Dimension size = window.getPreferredSize();
         window.setSize( Math.min( size.width, screen.width), Math.min( size.height, screen.height));
         window.setLocationRelativeTo( owner);
         window.setVisible( true);
         javax.swing.SwingUtilities.invokeLater( ready);
         return window;
      }

      /** Opens the newswire page in a window of its own over the owner. */
      public ContentWindow open( feature.rss.newswire.NewswirePage page, Window owner) {
         feature.rss.newswire.NewswireWindow window = page.createWindow();
         window.setLocationRelativeTo( owner);
         window.setVisible( true);
         return window;
      }
   }

   /** the tables' shared services, and the layout a table has by default */
   public TableServices getTableSupport() {
      return tableServices;
   }

   public static class TableServices {
      private final jtable.layout.LayoutApplier layoutApplier = new jtable.layout.LayoutApplier();

      public jtable.layout.TableLayout getTableLayout() {
         return jtable.layout.TableLayout.of( new javax.swing.JTable());
      }
      private final DefaultTickers defaultTickers = new DefaultTickers();

      public jtable.layout.LayoutApplier getLayoutApplier() {
         return layoutApplier;
      }

      public DefaultTickers getDefaultTickers() {
         return defaultTickers;
      }
   }

   /** the tickers a new page starts with, as the session was given them */
   public static class DefaultTickers {
      private ArTickerEntry tickers = new ArTickerEntry();

      public synchronized void setTickers( ArTickerEntry tickers) {
         this.tickers = tickers;
      }

      /** hands the listener a copy of the default tickers */
      public void load( java.util.function.Consumer<ArTickerEntry> listener) {
         ArTickerEntry copy = new ArTickerEntry();
         synchronized( this) {
            copy.addAll( tickers);
         }
         listener.accept( copy);
      }
   }

   public static class Hotkeys {
      private final feature.selector.SelectorRegistry selectorRegistry = new feature.selector.SelectorRegistry();

      /** the action keys the menus offer to the hotkeys */
      public feature.selector.SelectorRegistry getSelectorRegistry() {
         return selectorRegistry;
      }

      /** the hotkey handling of the main window's selected tab; none while there is none */
      public trader.common.hotkey.HotkeyCommand getCommand() {
         ClientContext2 main = getInstance().getClientFrame();
         trader.tab.Tab tab = main != null ? main.getSelectedTab() : null;
         trader.common.hotkey.HotkeyCommand command = tab != null ? tab.getHotkeyDescriptor() : null;
         return command != null ? command : trader.common.hotkey.HotkeyCommand.NONE;
      }

      private final ComponentRegistry toolBars = new ComponentRegistry();
      private final MenuRegistry menus = new MenuRegistry();

      /** the tool bars whose actions the hotkeys reach, with the selection scope they act on */
      public ComponentRegistry getToolBarRegistry() {
         return toolBars;
      }

      public MenuRegistry getMenuRegistry() {
         return menus;
      }
   }

   /** Components registered with the selection scope they act on, until the scope is destroyed. */
   public static class ComponentRegistry {
      private final java.util.Map<java.awt.Component, feature.selector.SelectionHolder> scopes =
            java.util.Collections.synchronizedMap( new java.util.WeakHashMap<java.awt.Component, feature.selector.SelectionHolder>());

      public void register( final java.awt.Component component, feature.selector.SelectionHolder scope) {
         scopes.put( component, scope);
         scope.onDestroy( () -> scopes.remove( component));
      }

      public feature.selector.SelectionHolder getScope( java.awt.Component component) {
         return scopes.get( component);
      }
   }

   /** The trading and market menus of the pages, each with its selection scope. */
   public static class MenuRegistry extends ComponentRegistry {
      private Row menuRow;
      private pelbetec.selection.Context menuPageContext = pelbetec.selection.Context.UNKNOWN;
      private BaseClientFrame.SelectionProvider menuSelection;
      private pelbetec.selection.MenuContext menuContext = pelbetec.selection.MenuContext.UNKNOWN;

      /** Registers a menu under a scope of its own, which lives as long as the menu. */
      public void register( javax.swing.JMenu menu) {
         if( getScope( menu) == null) {
            register( menu, new feature.selector.SelectionHolder( true));
         }
      }

      /** Records what the menus act on now: the selected row, the kind of page, the selection and the menu. */
      public synchronized void update( Row row, pelbetec.selection.Context pageContext,
            BaseClientFrame.SelectionProvider selection, pelbetec.selection.MenuContext context) {
         menuRow = row;
         menuPageContext = pageContext;
         menuSelection = selection;
         menuContext = context;
      }

      public synchronized Row getMenuRow() {
         return menuRow;
      }

      public void registerTradingMenu( javax.swing.JMenu menu, feature.selector.SelectionHolder scope) {
         register( menu, scope);
      }

      public void registerMarketMenu( javax.swing.JMenu menu, feature.selector.SelectionHolder scope) {
         register( menu, scope);
      }

      /** the keys of a contract menu's items by their kind (directed, combo, non-matching, SLB) */
      private final java.util.Map<java.awt.Component, java.util.Map<String, java.util.List>> menuKeys =
            java.util.Collections.synchronizedMap( new java.util.WeakHashMap<java.awt.Component, java.util.Map<String, java.util.List>>());

      /** Registers a contract menu under its scope with the keys of its directed, combo, non-matching and SLB items. */
      public void registerMenus( java.awt.Component menu, feature.selector.SelectionHolder scope, java.util.List directed,
            java.util.List combo, java.util.List nonMatching, java.util.List slb) {
         register( menu, scope);
         java.util.Map<String, java.util.List> keys = new java.util.HashMap<String, java.util.List>();
         keys.put( "directed", directed);
         keys.put( "combo", combo);
         keys.put( "non-matching", nonMatching);
         keys.put( "slb", slb);
         menuKeys.put( menu, keys);
      }

      /** Registers a combo submenu under its menu's scope with the keys of its directed routes. */
      public void registerComboMenu( javax.swing.JMenu combo, feature.selector.SelectionHolder scope, java.util.List directed) {
         register( combo, scope);
         java.util.Map<String, java.util.List> keys = new java.util.HashMap<String, java.util.List>();
         keys.put( "directed", directed);
         menuKeys.put( combo, keys);
      }

      /** the keys of the registered menu's items of the kind; none for a menu not registered */
      public java.util.List getMenuKeys( java.awt.Component menu, String kind) {
         java.util.Map<String, java.util.List> keys = menuKeys.get( menu);
         java.util.List found = keys == null ? null : keys.get( kind);
         return found == null ? java.util.Collections.emptyList() : found;
      }
   }

   // --- what the window title bars read

   public void setUserNameHidden( boolean hidden) {
      userNameHidden = hidden;
   }

   /** the account window layouts in use, by kind, so the account windows follow the settings */
   public static class LayoutTracker {
      private final java.util.Map layouts = new java.util.HashMap();

      public synchronized Object getLayout( String kind) {
         return layouts.get( kind);
      }

      public synchronized void trackPortfolioLayout( Object layout) {
         layouts.put( "portfolio", layout);
      }

      public synchronized void trackFxPortfolioLayout( Object layout) {
         layouts.put( "fxPortfolio", layout);
      }

      public synchronized void trackPortfolioMktValueLayout( Object layout) {
         layouts.put( "portfolioMarketValue", layout);
      }

      public synchronized void trackMarketValueLayout( Object layout) {
         layouts.put( "marketValue", layout);
      }

      public synchronized void trackMMBalanceLayout( Object layout) {
         layouts.put( "mmBalance", layout);
      }

      public synchronized void trackMarketValueSummaryLayout( Object layout) {
         layouts.put( "marketValueSummary", layout);
      }
   }

   /** the shown title of a window titled from the resources */
   public String resolveTitle( obtator.veldaren.ResourceTitle title) {
      return title.getText();
   }

   // --- demo popups: session listeners, the main window, the image folder, messages and links

   /** listeners told once the session is connected */
   public void addListener( jutils.Listener listener) {
      listeners.add( listener);
   }

   public void removeListener( jutils.Listener listener) {
      listeners.remove( listener);
   }

   /** Tells the session listeners that the connection is up; they get no event object. */
   void fireSessionListeners() {
      for( Object l : listeners) {
         if( l instanceof jutils.Listener) {
            ( (jutils.Listener)l).onEvent( null);
         }
      }
   }

   public static ClientContext2 mainWindow() {
      return getMainFrame();
   }

   /** the folder, ending with a separator, that downloaded images are kept in */
   public String imageDir() {
      File dir = new File( getSettingsDir(), "images");
      dir.mkdirs();
      return dir.getPath() + File.separator;
   }

   /** A message to the user, titled by the tag. */
   public void showMessage( String text, trader.common.tag.Tag title, Component owner) {
      javax.swing.JOptionPane.showMessageDialog( owner, text, title.text(), javax.swing.JOptionPane.PLAIN_MESSAGE);
   }

   public void openUrl( String url) {
      new jclient.action.BrowserLauncher().openUrl( url);
   }

   /** a session that may trade, or one that only shows financial data */
   public ApplicationMode getApplicationMode() {
      return getTradingPermissions().allowsTradingAction() ? ApplicationMode.TRADING : ApplicationMode.FINANCIAL_DATA;
   }

   private final Set entitlements = new HashSet();

   /** the reports the user is entitled to, as the server grants them; none until it does */
   public Set getEntitlements() {
      return entitlements;
   }

   private final feature.company.CompanyFeatures companyFeatures = new feature.company.CompanyFeatures();

   /** the company data features of the session: the fundamentals sections */
   public feature.company.CompanyFeatures getCompanyFeatures() {
      return companyFeatures;
   }

   /** which fundamentals sections the user switched off */
   private final scanner.similarproducts.SimilarProductsModule similarProducts = new scanner.similarproducts.SimilarProductsModule();

   /** the similar products service: its scans become sections of the fundamentals pages */
   public scanner.similarproducts.SimilarProductsModule getSimilarProducts() {
      return similarProducts;
   }

   public feature.company.fundamentals.SectionSettings getSectionSettings() {
      return companyFeatures.getSectionSettings();
   }

   /** the session's orders, as the windows showing orders watch them */
   public OrderMonitor getOrderRegistry() {
      return orderMonitor;
   }

   /** whether settings dialogs take the alternate style (Escape closes them) */
   public boolean useAlternateDialogs() {
      return Boolean.getBoolean( "alternate.dialogs");
   }

   /** a dialog's title followed by the user's name, unless the name is hidden */
   public String decorateTitle( String title) {
      return isUserNameHidden() || !Log.isNotEmpty( getUserName()) ? title : title + " - " + getUserName();
   }

   private final jconnection.ConnectionMonitor connectionMonitor = new jconnection.ConnectionMonitor();

   /** tells its listeners when the session's connection drops and when it logs on again */
   public jconnection.ConnectionMonitor getConnectionMonitor() {
      return connectionMonitor;
   }

    private final QuoteService quoteService = new QuoteService();

    /** the quotes the session holds, by instrument and kind */
    public QuoteService getQuoteService() {
        return quoteService;
    }

   // The account selection panels: the accounts the user picked, the selected account and its
   // listeners.
   private final belvalio.ListOfLooseAccts accountList = new belvalio.ListOfLooseAccts();
   private final jalrotor.AccountSelectionModel accountModel = new jalrotor.AccountSelectionModel();

   /** the accounts picked in the account search, most recent first */
   public belvalio.ListOfLooseAccts getAccountList() {
      return accountList;
   }

   public jalrotor.AccountSelectionModel getAccountModel() {
      return accountModel;
   }

   /** what titles put before their name in a multi-account session: the selected account */
   public String getPrefix() {
      AccountSpec selected = getSelectedAccount();
      return selected == null || !selected.hasAccount() ? "" : selected.getName() + " ";
   }

   /** the fields of the source's account under the tag: its code and the name it is shown by */
   public obtator.veldaren.FieldPanel createLabel( jalrotor.AccountSource source, String tag) {
      obtator.veldaren.FieldPanel panel = new obtator.veldaren.FieldPanel();
      String account = source.getAccounts();
      panel.addField( tag, account);
      panel.addField( ji18n.Language.get( "Name"), getAccountManager().getDisplayName( account));
      return panel;
   }

   /** a user of a single account works in simple mode, without account selection */
   public boolean isSimpleMode() {
      return accountManager.getAccountNames().size() <= 1;
   }

   public boolean isAccountSelectorVisible() {
      return !isSimpleMode();
   }

   /** the account is typed and searched for when the user has more accounts than a combo lists well */
   public boolean useAccountSearch() {
      return accountManager.getAccountNames().size() > ACCOUNT_SEARCH_THRESHOLD;
   }

   private static final int ACCOUNT_SEARCH_THRESHOLD = 20;

   /** makes the account the selected one and tells the account model's listeners when notify is set */
   public void selectAccount( AccountSpec spec, boolean notify) {
      setSelectedAccount( spec);
      if (notify) {
         accountModel.fireAccountChanged( spec);
         // a user of several accounts has the data of the account, or of the group's members, come; the windows that follow the accounts show it
         if( hasMultipleAccounts() && spec != null && spec.hasAccount()) {
            send( new jfix.AccountSubscription( true, spec, accountManager.getAllocation( spec.getAccount())));
            getAccountService().onAccountSelected( spec);
         }
      }
   }

   /** selects the group by its name; its members are the accounts it covers */
   public void selectGroup( String name, jfa.groups.ListOfAccts members) {
      selectAccount( new AccountSpec( name), true);
   }

   /** forgets the selected account */
   public void resetView() {
      setSelectedAccount( null);
   }

   public jfix.Account findAccount( String code) {
      return accountManager.getAccount( code);
   }

   // The account window's view: its account and whether it shows the account alone or with its
   // linked accounts.
   private portfolio.view.ViewType viewType = portfolio.view.ViewType.My_Account;

   public portfolio.view.ViewType getViewType() {
      return viewType;
   }

   public void setViewType( portfolio.view.ViewType viewType) {
      this.viewType = viewType;
   }

   /** the account the account window shows: the selected one, else the logged-on one */
   public AccountSpec getAccountSpec() {
      return selectedAccount != null ? selectedAccount : primaryAccount();
   }

   /** the accounts linked to the spec's account: the members of the group it names */
   public List getLinkedAccounts( AccountSpec spec) {
      return accountManager.getAccounts( spec.getAccount());
   }

   /** the account window offers account selection to a user of more than one account */
   public boolean isAccountSelectionEnabled() {
      return !isSimpleMode();
   }

   private final SoundProvider soundProvider = new SoundProvider();

   /** the session's alerts: their sounds */
   public ClientContext getAlerts() {
      return this;
   }

   public SoundProvider getSoundProvider() {
      return soundProvider;
   }

   private final ContractLookup contractLookup = new ContractLookup();

   /** the lookups of contracts by symbol, whose definitions the server sends */
   public ContractLookup contractLookup() {
      return contractLookup;
   }

   private final InstrumentFactory instrumentFactory = new InstrumentFactory();

   /** the definitions of contracts by their ids, asked of the server */
   public ContractLookup secDefService() {
      return contractLookup();
   }

   /** makes instruments of kept definitions */
   public InstrumentFactory getInstrumentFactory() {
      return instrumentFactory;
   }

   // The account window: whether it offers its view type, its title and the currency balances it may close.

   /** an advisor chooses whether the account window shows the account alone or with its linked accounts */
   public boolean isViewTypeSelectable() {
      return isAdvisor();
   }

   private jalrotor.AccountWindowModule accountWindowModule;

   /** the account window's module, which opens the window and keeps it while the session runs */
   public synchronized jalrotor.AccountWindowModule getAccountWindowModule() {
      if( accountWindowModule == null) {
         accountWindowModule = new jalrotor.AccountWindowModule();
      }
      return accountWindowModule;
   }

   public AccountWindowInfo getAccountInfo() {
      return new AccountWindowInfo( getAccountSpec());
   }

   /** the account the account window shows */
   public static class AccountWindowInfo {
      private final AccountSpec spec;

      AccountWindowInfo( AccountSpec spec) {
         this.spec = spec;
      }

      /** the account's name as the session shows it */
      public String getTitle() {
         return spec == null ? "" : getInstance().getAccountManager().getDisplayName( spec.getName());
      }

      /** a balance of a currency other than the base one may be closed */
      public boolean canCloseCurrency( jalrotor.AccountPosition position) {
         return !jalrotor.AccountPosition.BASE_CURRENCY.equals( position.getCurrency())
               && !position.isExchangeRateOne() && position.hasCashBalance();
      }
   }

   private final feature.mt.client.MtServices mtServices = new feature.mt.client.MtServices();

   /** the services of the news server: its articles */
   public feature.mt.client.MtServices getMtServices() {
      return mtServices;
   }

   // --- market data buttons and overlines
   private final jclient.record.SubscriptionManager subscriptionManager = new jclient.record.SubscriptionManager();
   private final java.beans.PropertyChangeSupport overlineSettings = new java.beans.PropertyChangeSupport( this);
   private final SettingsRoot settingsRoot = new SettingsRoot();

   /** the user's market data subscriptions */
   public jclient.record.SubscriptionManager getSubscriptionManager() {
      return subscriptionManager;
   }

   /** the market data buttons may offer to subscribe */
   public boolean isSubscribeAllowed() {
      return subscriptionManager.getConfig().isEnabled();
   }

   /** tells the overlines of a research service (by its name) that its setting changed */
   public java.beans.PropertyChangeSupport getOverlineSettings() {
      return overlineSettings;
   }

   private final java.beans.PropertyChangeSupport properties = new java.beans.PropertyChangeSupport( this);

   /** the session's properties, whose changes the views listen to */
   public java.beans.PropertyChangeSupport getProperties() {
      return properties;
   }

   /** the user's permissions of the research services */
   public SettingsRoot getSettingsRoot() {
      return settingsRoot;
   }

   /**
    * The user's permissions of the research services whose data the overlines show: fundamentals,
    * the ratings and the company calendar. The server grants them at logon; until then none is.
    */
   public static class SettingsRoot {
      private jfix.Settings2 fundamentals = new jfix.Settings2( jfix.AllowedFeatureStateEnum.PROHIBITED, null);
      private jfix.Settings2 moody = fundamentals;
      private jfix.Settings2 wsh = fundamentals;

      public jfix.Settings2 getFundamentalsSettings() {
         return fundamentals;
      }

      public jfix.Settings2 getMoodySettings() {
         return moody;
      }

      public jfix.Settings2 getWshSettings() {
         return wsh;
      }

      private jfix.Settings2 ibis = fundamentals;

      public jfix.Settings2 getIbisSettings() {
         return ibis;
      }

      /** the server's grant of the IBIS-B feature; the session's properties tell of it under "IBIS-B" */
      public void setIbisSettings( jfix.Settings2 settings) {
         jfix.Settings2 old = ibis;
         ibis = settings;
         getInstance().getProperties().firePropertyChange( "IBIS-B", old, settings);
      }
   }

   private feature.rss.NewsModule newsModule;

   /** the news of the session as its windows use it, made on first use */
   public synchronized feature.rss.NewsModule getNewsModule() {
      if( newsModule == null) {
         newsModule = new feature.rss.NewsModule();
      }
      return newsModule;
   }

   private final solleza.ProcessorRegistry queryProcessors = new solleza.ProcessorRegistry();
   private solleza.xml.XmlResponseProcessor responseProcessor;

   /** the receivers of historical data by the name (series id) their queries' request ids carry */
   public solleza.ProcessorRegistry getQueryProcessors() {
      return queryProcessors;
   }

   /** reads the historical data server's replies (35=W) and hands each to the processor its request id names */
   public synchronized solleza.xml.XmlResponseProcessor getResponseProcessor() {
      if( responseProcessor == null) {
         responseProcessor = new solleza.xml.XmlResponseProcessor( new solleza.HmdsConfig( isDebugMode()), queryProcessors);
      }
      return responseProcessor;
   }

   /** the views show live state while the session is logged on */
   public boolean isVisibleState() {
      return isActive();
   }

   private final rallero.MarketDataManager marketDataManager = new rallero.MarketDataManager();
   private final scanner.ScannerRegistry scannerRegistry = new scanner.ScannerRegistry();
   private final MessageCenter messageCenter = new MessageCenter();
   private scanner.ScannerManager scannerManager;

   /** the session's market data listeners and the readers of the user messages they get */
   public rallero.MarketDataManager getMarketDataManager() {
      return marketDataManager;
   }

   /** the scans that are tracked or monitored */
   public scanner.ScannerRegistry getScannerRegistry() {
      return scannerRegistry;
   }

   /** the market scanner's parameters and scans, made on first use; its messages reach it from then on */
   public synchronized scanner.ScannerManager getScannerManager() {
      if( scannerManager == null) {
         scannerManager = new scanner.ScannerManager();
         scanner.ScannerManager.registerMarketListener( this);
      }
      return scannerManager;
   }

   /** sends the request to the data servers as its kind asks; the listener is then among the market data's subscribers */
   public boolean send( rallero.MarketDataRequest request, rallero.MarketDataListener listener) {
      if( listener != null) {
         getMarketDataManager().subscribe( listener);
      }
      return sendHmds( request.getRequestType(), request);
   }

   /** what sends the session's requests: the context itself */
   public ClientContext getRequestSender() {
      return this;
   }

   /** the full text of messages, in debug mode */
   public boolean isVerboseLogging() {
      return isDebugMode();
   }

   /** batch runs show no messages */
   public boolean isQuietMode() {
      return isSuppressingErrors();
   }

   /** batch runs open no windows */
   public boolean isUiSuppressed() {
      return batchMode != 0;
   }

   public MessageCenter getMessageCenter() {
      return messageCenter;
   }

   /** shows messages of the language file to the user */
   public static class MessageCenter {
      public void showMessage( String key) {
         final String text = ji18n.Language.get( key);
         Log.log( text);
         javax.swing.SwingUtilities.invokeLater( () -> javax.swing.JOptionPane.showMessageDialog( getInstance().getActiveFrame(), text));
      }
   }

   private talrenex.ExecutionWindowFactory executionWindowFactory;

   /** the trades window's factory, which opens the window and keeps it while the session runs */
   public synchronized talrenex.ExecutionWindowFactory getExecutionWindowFactory() {
      if( executionWindowFactory == null) {
         executionWindowFactory = new talrenex.ExecutionWindowFactory( this);
      }
      return executionWindowFactory;
   }

   private feature.calendars.CalendarModule calendars;

   /** the street calendars, whose window the toolbar's calendar item opens */
   public synchronized feature.calendars.CalendarModule getCalendars() {
      if( calendars == null) {
         calendars = new feature.calendars.CalendarModule();
      }
      return calendars;
   }

   // --- what the deep book windows use of the session

   /** the feature items the windows offer; a window enables those it shows */
   public FeatureSelectors getSelectors() {
      return featureSelectors;
   }

   private final FeatureSelectors featureSelectors = new FeatureSelectors();

   public class FeatureSelectors {
      /** the item may be selected from now on */
      public void enable( feature.selector.SelectionItem item) {
         selection.disabled.remove( item);
      }

      /** the item is enabled and chosen */
      public void select( feature.selector.SelectionItem item) {
         enable( item);
         selection.select( item, true);
      }
   }

   /** A window listens to the named configuration until it unsubscribes. */
   public void subscribe( String name, trader.configuration.ConfigListener listener) {
      addConfigurationListener( name, listener);
   }

   public void unsubscribe( String name, trader.configuration.ConfigListener listener) {
      removeConfigurationListener( name, listener);
   }

   private final trader.configuration.ConfigListener defaultListener = () -> getSelector().refresh();

   /** the session's listener of a changed configuration: the selected features and toolbars follow it */
   public trader.configuration.ConfigListener getDefaultListener() {
      return defaultListener;
   }

   /** A button that offers to link the window it is in with a window group. */
   public java.awt.Component getLinkingControl() {
      final javax.swing.JButton button = new javax.swing.JButton( new trader.common.tag.Tag( "Link").text());
      button.setFocusable( false);
      button.addActionListener( e -> {
         java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor( button);
         if( window instanceof feature.group.GroupWindow) {
            ((feature.group.GroupWindow) window).getGroupHandler().show( button, 0, button.getHeight());
         }
      });
      return button;
   }

   // --- listeners of a configuration, by its name (e.g. "News_Configuration")
   private final java.util.Map configListeners = new java.util.HashMap();

   public synchronized void addConfigurationListener( String name, trader.configuration.ConfigListener listener) {
      java.util.List list = (java.util.List) configListeners.get( name);
      if( list == null) {
         list = new java.util.concurrent.CopyOnWriteArrayList();
         configListeners.put( name, list);
      }
      list.add( listener);
   }

   public synchronized void removeConfigurationListener( String name, trader.configuration.ConfigListener listener) {
      java.util.List list = (java.util.List) configListeners.get( name);
      if( list != null) {
         list.remove( listener);
      }
   }

   /** whether the program's help is there to open (its contents ship with the program) */
   public boolean isHelpEnabled() {
      return jhelp.HelpManager.class.getResource( "/help/index.html") != null;
   }

   /** tells the listeners of the named configuration that it changed */
   public void fireConfigurationChanged( String name) {
      java.util.List list;
      synchronized( this) {
         list = (java.util.List) configListeners.get( name);
      }
      if( list != null) {
         for( Object listener : list) {
            ((trader.configuration.ConfigListener) listener).configChanged();
         }
      }
   }

   private final InstrumentRegistry instrumentRegistry = new InstrumentRegistry();

   /** the session's instruments by the security definitions the server returned */
   public InstrumentRegistry getInstrumentRegistry() {
      return instrumentRegistry;
   }

   // --- single sign-on
   private final feature.ssoserver.SsoService ssoService = new feature.ssoserver.SsoService();

   /** the single sign-on of the broker's sites */
   public feature.ssoserver.SsoService getSsoService() {
      return ssoService;
   }

   private trader.quotematrix.QuoteMatrixWindowFactory quoteMatrixWindowFactory;

   /** opens the quote matrix windows (the toolbar's Quote Matrix item) and finds them by title */
   public synchronized trader.quotematrix.QuoteMatrixWindowFactory getQuoteMatrixWindowFactory() {
      if( quoteMatrixWindowFactory == null) {
         quoteMatrixWindowFactory = new trader.quotematrix.QuoteMatrixWindowFactory();
      }
      return quoteMatrixWindowFactory;
   }

   // --- configurations the configure dialog edits; the newswire panels are listed in "News_Configuration"
   private feature.configure.ConfigurationManager configurationManager;

   public synchronized feature.configure.ConfigurationManager getConfigurationManager() {
      if( configurationManager == null) {
         configurationManager = new feature.configure.ConfigurationManager();
         configurationManager.register( feature.configure.plugins.generic.GenericPlugin.TYPE,
               new feature.configure.plugins.custom.CustomConfiguration( "News_Configuration"));
      }
      return configurationManager;
   }

   /** the configurations and the configure pages they open, as the page settings reach them */
   public feature.configure.ConfigurationManager getConfigManager() {
      return getConfigurationManager();
   }

   // --- what the newswire pages follow: session properties, open content panels, app settings, contracts by id
   private final PropertySupport propertySupport = new PropertySupport();
   private final ContentDispatcher contentDispatcher = new ContentDispatcher();

   public PropertySupport getPropertySupport() {
      return propertySupport;
   }

   public ContentDispatcher getContentDispatcher() {
      return contentDispatcher;
   }

   public belvalio.Settings getAppSettings() {
      return getSettings();
   }

   /** the contracts of the session by contract id */
   public ClientContext getMarketData() {
      return this;
   }

   private final CellUpdater cellUpdater = new CellUpdater();

   public CellUpdater getCellUpdater() {
      return cellUpdater;
   }

   /** shows an order anew after a change of the whole order */
   public static class CellUpdater {
      public void update( Cell cell) {
         cell.refresh();
         cell.fireChanged();
      }
   }

   /** the session's instrument of the contract id: one already in use, or one made for the id */
   public Instrument2 getContract( Integer conid) {
      return Instrument2.forConid( conid == null ? 0 : conid.intValue());
   }

   // --- the session's open windows that are kept one of a kind, by their id

   private final java.util.Map registeredWindows = new java.util.concurrent.ConcurrentHashMap();

   /** The window is the open one of its id until it unregisters. */
   public void register( String id, java.awt.Window window) {
      registeredWindows.put( id, window);
   }

   public void unregister( String id, java.awt.Window window) {
      registeredWindows.remove( id, window);
   }

   /** the open window of the id, or null */
   public java.awt.Window getRegistered( String id) {
      return (java.awt.Window) registeredWindows.get( id);
   }

   private feature.integratedticket.IntegratedTicketModule integratedTickets;

   /** the integrated order tickets of the session, which open on a contract */
   public synchronized feature.integratedticket.IntegratedTicketModule getIntegratedTickets() {
      if( integratedTickets == null) {
         integratedTickets = new feature.integratedticket.IntegratedTicketModule( this);
      }
      return integratedTickets;
   }

   private final jfix.PrivateLabel privateLabel = new jfix.PrivateLabel();

   /** the broker's names and links, with the program's own where the broker gives none */
   public jfix.PrivateLabel getPrivateLabel() {
      return privateLabel;
   }

   // --- logging on again, as after opening a settings file

   private Runnable reconnect;

   /** how the session connects and logs on again */
   public void setReconnect( Runnable reconnect) {
      this.reconnect = reconnect;
   }

   /** Closes the connection to the server; the user asked for it, or the program did. */
   public void disconnect( boolean byUser) {
      Log.info( byUser ? "Disconnecting at the user's request" : "Disconnecting");
      getConnection().disconnect();
   }

   /** Connects and logs on again; the user asked for it, or the program did. */
   public void connect( boolean byUser) {
      Log.info( byUser ? "Connecting at the user's request" : "Connecting");
      reconnect();
   }

   /** connects and logs on again; the session then asks for its data again */
   public void reconnect() {
      if( reconnect != null) {
         reconnect.run();
      }
   }

   /** lending, returning and recalling shares (stock loan) is offered to an advisor's trading session */
   public boolean supportsStockLoan() {
      return isAdvisor() && !isViewOnly();
   }

   private final talrenex.PositionManager positionManager = new talrenex.PositionManager();

   /** the session's positions by account */
   public talrenex.PositionManager getPositionManager() {
      return positionManager;
   }

   // --- live chart bars: the feed of five-second bars and their routers, by ticker id

   private final solleza.update.BarSubscriptions barSubscriptions = new solleza.update.BarSubscriptions();
   private final solleza.update.FiveSecBarRouterFactory updateSources = new solleza.update.FiveSecBarRouterFactory();
   private boolean barSubscriptionsRead;

   /** the session's services: the session itself holds them */
   public ClientContext getServices() {
      return this;
   }

   /** the news the session's quotes subscribe to; a refresh asks for each quote's news again */
   public Refreshable getNewsSubscriptions() {
      return () -> getNewsManager().refreshAll();
   }

   /** where session-wide events, such as a change of the user's paid news, are told */
   public PropertySupport getEventDispatcher() {
      return getPropertySupport();
   }

   public ObservedEcRegistry getEcRegistry() {
      return getSession().getObservedEcClients();
   }

   private jutils.ClientInfoFactory clientInfoFactory;
   private Object clientInfo;

   /** the description of the client the session gives the servers, made by the factory set; null before one is set */
   public synchronized Object getClientInfo() {
      if( clientInfo == null && clientInfoFactory != null) {
         clientInfo = clientInfoFactory.create();
      }
      return clientInfo;
   }

   /** the factory the client's description is made by from now on */
   public synchronized void setClientInfoFactory( jutils.ClientInfoFactory factory) {
      clientInfoFactory = factory;
      clientInfo = null;
   }

   /** the live bar feed, which reads the bar messages among the session's user messages */
   public synchronized solleza.update.BarSubscriptions getBarSubscriptions() {
      if( !barSubscriptionsRead) {
         barSubscriptionsRead = true;
         getMarketDataManager().addHandler( message -> barSubscriptions.read( message.getFields()));
      }
      return barSubscriptions;
   }

   public solleza.update.FiveSecBarRouterFactory getUpdateSources() {
      return updateSources;
   }

   private feature.liquidhours.LiquidHoursRequestor liquidHours;

   /** the trading hours of contracts, asked of the server once a key and kept */
   public synchronized feature.liquidhours.LiquidHoursRequestor getLiquidHours() {
      if( liquidHours == null) {
         liquidHours = new feature.liquidhours.LiquidHoursRequestor();
         getMarketDataManager().addHandler( message -> liquidHours.onResponse( message.getFields()));
      }
      return liquidHours;
   }

   /** the market scanner's service: the scanner manager */
   public scanner.ScannerManager getScannerService() {
      return getScannerManager();
   }

   /** the lookups of contracts by id at the server */
   public ContractLookup getContractService() {
      return contractLookup();
   }

   private final UpdateQueue updateQueue = new UpdateQueue();

   public UpdateQueue getUpdateQueue() {
      return updateQueue;
   }

   /** The updates of the windows' data, run one after the other on the event thread. */
   public static class UpdateQueue {
      public void post( Runnable update) {
         javax.swing.SwingUtilities.invokeLater( update);
      }
   }

   // --- the scanner's notices

   private final Popups popups = new Popups();

   public Popups popups() {
      return popups;
   }

   /** the notices windows give the session */
   public static class Popups {
      private final BondScanListener bondScanListener = new BondScanListener();

      public BondScanListener bondScanListener() {
         return bondScanListener;
      }
   }

   /** hears the bond scans the scanner queries; the session counts them */
   public static class BondScanListener {
      private int queries;

      public synchronized void onBondScanQuered() {
         queries++;
         Log.log( "Bond scan queried (" + queries + ")");
      }

      public synchronized int getQueries() {
         return queries;
      }
   }

   /** the session reports its stock orders to OATS, as the logon reply grants (feature.oats.OatsService) */
   public void setReportingEnabled( boolean value) {
      reportingEnabled = value;
   }

   private trader.exercise.ExerciseManager exerciseManager;

   /** the session's trading services (the option exercise): the session itself holds them */
   public ClientContext getTradingServices() {
      return this;
   }

   /** the option exercise window's manager, made on first use */
   public synchronized trader.exercise.ExerciseManager getExerciseManager() {
      if( exerciseManager == null) {
         exerciseManager = new trader.exercise.ExerciseManager( this);
      }
      return exerciseManager;
   }

   /** the accounts whose positions the session sees: the logged-on account, then the others it knows */
   public AccountList getAccounts() {
      AccountList list = new AccountList();
      list.add( primaryAccount());
      for( Object name : accountNames( session.getAccountId(), true)) {
         list.add( new AccountSpec( (String) name));
      }
      return list;
   }

   /** the session's accounts, with the one the account window shows now */
   public class AccountList extends ArrayList {
      public AccountSpec getCurrent() {
         return getAccountSpec();
      }
   }

   /** the open pages */
   public PageManager getRowFilters() {
      return pageSelection();
   }

   public FontManager getFontManager() {
      return fontManager;
   }

   // --- the portfolio's positions: their market data, monitoring and publishing

   private final boolean recording = Boolean.getBoolean( "session.record");
   private final PositionMonitor positionMonitor = new PositionMonitor();
   private final ClientNotifier notifier = new ClientNotifier();

   /** whether the data the session receives is recorded (system property session.record) */
   public boolean isRecording() {
      return recording;
   }

   /** while not connected the session is suspended: positions are neither monitored nor published */
   public boolean isSuspended() {
      return !isConnected();
   }

   public PositionMonitor getPositionMonitor() {
      return positionMonitor;
   }

   public ClientNotifier getNotifier() {
      return notifier;
   }

   /** Subscribes the contract's market data for the requester; the callback is told when it is in. */
   public void subscribe( int conid, String source, String requester, trader.common.data.DataCallback callback) {
      Log.debug( requester + " subscribes market data of " + conid + " from " + source);
      subscribe( conid, source, callback);
   }

   /** Subscribes the contract's market data at the exchange; the callback is told when it is in. */
   public void subscribe( int conid, String exchange, final trader.common.data.DataCallback callback) {
      Instrument2.forConid( conid).requestData( new Quote.UpdateListener() {
         public void onUpdate( Quote quote) {
            callback.onDataReady( new DataEvent( quote));
         }
      });
   }

   /** the session's instruments of the contract id */
   public java.util.Collection getInstruments( int conid) {
      return java.util.Collections.singletonList( Instrument2.forConid( conid));
   }

   /** the session's cells: the orders the order monitor follows */
   public OrderMonitor getCells() {
      return getOrderService();
   }

   private final PositionFeed positionFeed = new PositionFeed();

   public PositionFeed getPositionFeed() {
      return positionFeed;
   }

   /** Tells its listeners that an account's positions are coming, then gives them the positions. */
   public static class PositionFeed {
      private final List listeners = new CopyOnWriteArrayList();

      public void addListener( portfolio.core.UpdateListener listener) {
         if( !listeners.contains( listener)) {
            listeners.add( listener);
         }
      }

      public void removeListener( portfolio.core.UpdateListener listener) {
         listeners.remove( listener);
      }

      public void expectPositions( AccountSpec account) {
         for( Object listener : listeners) {
            ((portfolio.core.UpdateListener) listener).onExpectPositions( account);
         }
      }

      public void positions( List positions) {
         for( Object listener : listeners) {
            ((portfolio.core.UpdateListener) listener).onPositions( positions);
         }
      }
   }

   public AccountStates getAccountStates() {
      return new AccountStates();
   }

   /** An account is closed once the session no longer holds it among its accounts. */
   public static class AccountStates {
      public boolean isClosed( String account) {
         return getInstance().accountDataManager().getAccountData( account) == null;
      }
   }

   public trader.cm.AccountInfo accountInfo() {
      return new trader.cm.AccountInfo();
   }

   /** the session's order book: the orders the order monitor follows */
   public OrderMonitor orderBook() {
      return getOrderService();
   }

   public portfolio.core.Portfolio positionBook() {
      return getPortfolio();
   }

   private portfolio.core.Portfolio positionBook;

   /**
    * The session's position book (what the rebalance window, the yield optimizer and the risk side
    * read): the primary account's contract positions of the account subscription, each with its
    * amount and market price, as they arrive.
    */
   public synchronized portfolio.core.Portfolio getPortfolio() {
      if( positionBook == null) {
         final portfolio.core.Portfolio book = new portfolio.core.Portfolio( jalrotor.PortfolioType.IB);
         jalrotor.PortfolioType.IB.portfolio().addPositionListener( new javax.swing.event.ChangeListener() {
            public void stateChanged( javax.swing.event.ChangeEvent e) {
               jalrotor.portfolio.PortfolioRow row = ((portfolio.PositionEvent) e).getRow();
               if( row.getContract() == null) {
                  return;
               }
               int conid = row.getContract().getConid();
               // made the session's instance first, so the readers that name the position by its id (Instrument2.forConid) get its contract
               Instrument2 contract = Instrument2.canonical( row.getContract());
               boolean added = book.getPosition( conid) == null;
               book.updatePositionSize( conid, row.getQuantity());
               book.getPosition( conid).setContract( contract);
               if( added) {
                  // its market data, as the client's Portfolio asks for each position it loads: the position is valued at the contract's last price (PortfolioPosition.valueIn)
                  contract.getMarketData().start( book, 0);
               }
               if( row.getMarketPrice() != Double.MAX_VALUE) {
                  book.getPosition( conid).setMarketPrice( row.getMarketPrice());
               }
               if( row.getAverageCost() != Double.MAX_VALUE) {
                  book.getPosition( conid).setAverageCost( row.getAverageCost());
               }
            }
         });
         positionBook = book;
      }
      return positionBook;
   }

   /** Tells its listeners of each contract whose position changed (the event's source is the conid). */
   public static class PositionMonitor {
      private final List listeners = new CopyOnWriteArrayList();

      public void addListener( javax.swing.event.ChangeListener listener) {
         listeners.add( listener);
      }

      public void removeListener( javax.swing.event.ChangeListener listener) {
         listeners.remove( listener);
      }

      public void positionChanged( int conid) {
         javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent( Integer.valueOf( conid));
         for( Object listener : listeners) {
            ((javax.swing.event.ChangeListener) listener).stateChanged( event);
         }
      }
   }

   /** The notifiers of the session's observed contract sources; the portfolio's is the one kept. */
   public static class ClientNotifier {
      private final ObservedClientNotifier portfolioNotifier = new ObservedClientNotifier();

      public ObservedClientNotifier getPortfolioNotifier() {
         return portfolioNotifier;
      }
   }

   /** Tells its listeners when a source of contracts has updated them (the event's source is its type). */
   public static class ObservedClientNotifier {
      private final List listeners = new CopyOnWriteArrayList();

      public void addListener( javax.swing.event.ChangeListener listener) {
         listeners.add( listener);
      }

      public void removeListener( javax.swing.event.ChangeListener listener) {
         listeners.remove( listener);
      }

      public void notifyUpdated( ObservedClientType type) {
         javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent( type);
         for( Object listener : listeners) {
            ((javax.swing.event.ChangeListener) listener).stateChanged( event);
         }
      }
   }

   /** the chart pages of the configuration window edit the session's chart window config */
   private void addChartPages( feature.configure.ConfigDialog dialog, ClientContext2 frame) {
      cybezo.settings.ChartWindowConfig config = getSettings().getChartSettings().getChartWindowConfig();
      cybezo.settings.ChartWindowConfig.attachClient( config, this);
      dialog.addPage( "Charts", new feature.configure.ElementPage( new cybezo.settings.ChartSettingsPage( config), frame));
      dialog.addPage( "Charts/Settings", new feature.configure.ElementPage( new cybezo.settings.ChartWindowSettingsPage( config), frame));
      // the chart opens its toolbar page as "Charts/" and the toolbar tag's name
      dialog.addPage( "Charts/" + trader.common.tag.DefaultLocationTag.TOOLBAR.getName(), new feature.configure.ElementPage( new cybezo.settings.ChartToolbarSettingsPage( config), frame));
      cybezo.settings.TimeSalesConfig timeSales = getSettings().getChartSettings().getTimeSalesConfig();
      dialog.addPage( "Charts/" + trader.common.tag.DefaultLocationTag.TIME_SALES_CONFIG.getName(), new feature.configure.ElementPage( new cybezo.settings.TimeSalesConfigPage( timeSales), frame));
      dialog.addPage( "Charts/" + trader.common.tag.DefaultLocationTag.TIME_SALES_DISPLAY.getName(), new feature.configure.ElementPage( new cybezo.settings.TimeSalesDisplayPage( timeSales), frame));
      dialog.addPage( "Charts/" + trader.common.tag.DefaultLocationTag.TIME_SALES_SETTINGS.getName(), new feature.configure.ElementPage( new cybezo.settings.TimeSalesSettingsPage( timeSales), frame));
   }

   // --- the chart data queries: the service that prepares and sends them, the server's features
   // they depend on, the generic tick services that hold the index capabilities
   private final QueryService queryService = new QueryService();
   private final ServerFeatures serverFeatures = new ServerFeatures();
   private final TickManager tickManager = new TickManager();

   public QueryService getQueryService() {
      return queryService;
   }

   // --- the option exercise form (trader.exercise.entry): positions by contract id, the logon's account, server features

   /** the details of the contract of the id: a position's contract when the session holds one, else the session's instrument */
   public ContractDetails getContractDetails( int conid) {
      jalrotor.portfolio.PortfolioRow row = positionRow( conid);
      return row != null ? row.getContract().getDetails() : Instrument2.forConid( conid).getDetails();
   }

   /** the session's position in the contract of the id; null when it holds none */
   public Position getPosition( int conid) {
      jalrotor.portfolio.PortfolioRow row = positionRow( conid);
      return row == null ? null : new Position( row);
   }

   private static jalrotor.portfolio.PortfolioRow positionRow( int conid) {
      for( jalrotor.portfolio.PortfolioRow row : jalrotor.PortfolioType.IB.portfolio().getPositions()) {
         if( row.getContract() != null && row.getContract().getConid() == conid) {
            return row;
         }
      }
      return null;
   }

   /** a session logged on with an account selected, whose subaccounts orders may name */
   public boolean isAccountLoggedIn() {
      return isLoggedIn() && selectedAccount != null;
   }

   /** the account the session logged on to, master of its subaccounts */
   public String getMasterAccount() {
      return getDefaultAccountCode();
   }

   /** an advisor's orders are allocated by allocation profiles */
   public boolean usesAllocationProfiles() {
      return isAdvisor();
   }

   public void showMessage( String key) {
      getMessageCenter().showMessage( key);
   }

   /** shows the message of the language file with the detail after it */
   public void showMessageWithDetail( String key, String detail) {
      final String text = ji18n.Language.get( key) + " " + detail;
      Log.log( text);
      javax.swing.SwingUtilities.invokeLater( () -> javax.swing.JOptionPane.showMessageDialog( getActiveFrame(), text));
   }

   public ServerFeatures getServerFeatures() {
      return serverFeatures;
   }

   public TickManager getTickManager() {
      return tickManager;
   }

   public class QueryService {
      /** a query goes to its exchange's route, for the provider of the record it is made for */
      public void prepare( solleza.xml.Query query, belvalio.chart.TwsGraphSettings gs, jclient.record.RequestRecord record) {
         query.prepare();
         if( record != null) {
            query.setProvider( record.getProvider());
         }
      }

      /** sends the query to the historical data server */
      public boolean submit( solleza.xml.Query query) {
         return sendQuery( query, null);
      }
   }

   public static class TickManager {
      private final generictick.IndexManager indexManager = new generictick.IndexManager();

      public generictick.IndexManager getIndexManager() {
         return indexManager;
      }
   }

   /** a restricted session may not modify or resubmit orders */
   public boolean isModifyAllowed() {
      return !isRestricted();
   }

   /**
    * What the server does for the session, as its logon reply says: 6762=Y when it takes option exercises
    * as orders (else they go to the exercise service). The client code gives no wire form; this field is
    * the simplest its reader implies.
    */
   public class ServerFeatures {
      private boolean exerciseOrderSupported;

      /** whether the server leaves bars without volume out of chart data, as the session's flags say */
      public boolean supportsNoZeroVolume() {
         return getSessionFlags().isNoZeroVolume();
      }

      /** what the logon reply grants: exercise orders, and a demo session for a demo account (6768) */
      public void read( String logonReply) {
         exerciseOrderSupported = "Y".equals( new jfix.FixMessage( logonReply).getField( 6762));
         demo = "Y".equals( new jfix.FixMessage( logonReply).getField( 6768));
      }

      public boolean isExerciseOrderSupported() {
         return exerciseOrderSupported;
      }
   }

   // The time of the user's last action (a trade from the ladder, ...).
   private final ActivityTracker activityTracker = new ActivityTracker();

   public ActivityTracker activityTracker() {
      return activityTracker;
   }

   public static class ActivityTracker {
      private volatile long lastActivity = System.currentTimeMillis();

      public void update() {
         lastActivity = System.currentTimeMillis();
      }

      public long getLastActivity() {
         return lastActivity;
      }
   }

   // --- securities lending: the column header menus offer the fee and rebate rates while it is on

   private boolean slbEnabled;

   private final SlbManager slbManager = new SlbManager( this);

   public SlbManager getSlbManager() {
      return slbManager;
   }

   public boolean isSlbEnabled() {
      return slbEnabled;
   }

   public void setSlbEnabled( boolean enabled) {
      slbEnabled = enabled;
   }

   // --- the services position rows look up their contracts, combos and market rules by

   /** the combo legs' lookups; the contract lookups answer them */
   public ContractLookup getComboService() {
      return getContractService();
   }

   /** the market rules of the contracts looked up by id */
   public ContractLookup getMarketRuleService() {
      return getContractService();
   }

   /** a session that may trade and see every account field (not restricted), as the yield optimizer's tables ask */
   public boolean hasFullAccess() {
      return !isRestricted();
   }

   public boolean hasMultipleAccounts() {
      return getAccountManager().getAccountNames().size() > 1;
   }

   /** account summaries can be asked for: a connected session with full access */
   public boolean canRequestSummary() {
      return hasFullAccess() && isConnected();
   }

   /** the session's account values: their totals and the listeners that hear them */
   public trader.cm.AccountCache getAccountData() {
      return getAccountManager().getAccountCache();
   }

   /** the symbol's definitions are asked for; the answer goes to the listener */
   public void send( ContractDetailsRequest request, jsecdef.SecDefListener listener) {
      getSecDefService().query( request.getSymbol(), listener);
   }

   /** the session's accounts for the windows that follow their positions, made when first asked for */
   private trader.cm.AccountService accountService;

   public synchronized trader.cm.AccountService getAccountService() {
      if( accountService == null) {
         accountService = new trader.cm.AccountService();
      }
      return accountService;
   }

   /** a live session: connected to the server, its subscriptions running */
   public boolean isLive() {
      return isConnected();
   }

   /** hotkeys act in the session's windows once its hotkey manager binds any */
   public boolean isHotkeysEnabled() {
      return !getHotkeyManager().getHotkeys().isEmpty();
   }

   public java.awt.Font getDefaultFont() {
      return getFont();
   }

   private final jclient.currency.CurrencyConverter currencyConverter = new jclient.currency.CurrencyConverter();

   public jclient.currency.CurrencyConverter getCurrencyConverter() {
      return currencyConverter;
   }

   /** the code of the account the session shows */
   public String getAccount() {
      return getAccountCode();
   }

   /** Shows the text in the main window's status bar. */
   public void showStatus( String text) {
      if( getMainWindow() != null) {
         getStatusBar().setText( text);
      }
   }

   private final Model model = new Model();

   /** the session's account model, for the views that read its accounts */
   public static Model getModel() {
      return getInstance().model;
   }

   public class Model {
      public AccountManager getAccounts() {
         return getAccountManager();
      }
   }

   /** what keeps the session's contracts: the session itself, through its instrument registry */
   public ClientContext getContractManager() {
      return this;
   }

   public InstrumentRegistry getInstruments() {
      return getInstrumentRegistry();
   }

   /** the managers of the session's single windows, such as the rebalance window */
   private trader.common.factory.WindowManagers windowManagers;

   public synchronized trader.common.factory.WindowManagers getWindowManagers() {
      if( windowManagers == null) {
         windowManagers = new trader.common.factory.WindowManagers( this);
      }
      return windowManagers;
   }
   /** the selector support of the session's popup menus */
   public SelectorSupport getSelectorSupport() {
      return new SelectorSupport();
   }

   public class SelectorSupport {
      public SelectorSupport getMenuBinder() {
         return this;
      }

      /** the menu lays its feature items out again on each change of the selection, until the holder is destroyed */
      public void bind( final feature.selector.menu.SelectorMenu menu, feature.selector.SelectionHolder holder) {
         final feature.selector.Subscription subscription = getSelectorManager().getSelection().subscribe( e -> menu.refreshLayout());
         holder.onDestroy( subscription::cancel);
      }
   }

   /** the session's generic ticks: the index capabilities */
   public TickManager getGenericTicks() {
      return getTickManager();
   }

   /** the session's instruments */
   public InstrumentRegistry getInstrumentCache() {
      return getInstrumentRegistry();
   }

   /** the access level at which orders are made and checked from the main window's page */
   public static final int TRADING_ACCESS = 6;

   /**
    * What the session may do from the main window's current page: nothing (0) in a view-only session or while
    * the page still waits for its rows from the server, which makes no orders there; TRADING_ACCESS elsewhere.
    */
   public int getAccessLevel() {
      return isRestricted() || getFrameManager().getTabController().onPendingPage() ? 0 : TRADING_ACCESS;
   }

   /** the session's level: its access level */
   public int getLevel() {
      return getAccessLevel();
   }

   // --- what an order entry's definition selector (trader.order.entry.DefinitionSelector) asks of the session

   private final ExpiryService expiryService = new ExpiryService();
   private final feature.disaster.DisasterService disasterService = new feature.disaster.DisasterService();
   private final jsecdef.SecDefCache defCache = new jsecdef.SecDefCache();
   private final SecDefFilter defaultFilter = new SecDefFilter();

   public ExpiryService getExpiryService() {
      return expiryService;
   }

   public feature.disaster.DisasterService getDisasterService() {
      return disasterService;
   }

   /** the definitions the session was given, by definition id */
   public jsecdef.SecDefCache getDefCache() {
      return defCache;
   }

   /** the definition filter of the windows that use the session's own, not their layout's */
   public SecDefFilter getDefaultFilter() {
      return defaultFilter;
   }

   private talrenex.ExecutionService executionService;

   /** the session's executions */
   public talrenex.ExecutionService executions() {
      return executionService();
   }

   private final feature.evrule.RuleManager ruleManager = new feature.evrule.RuleManager();

   /** the economic value rules of the session */
   public feature.evrule.RuleManager ruleManager() {
      return ruleManager;
   }

   private final java.util.Map<Integer, contracts.ContractHandler> contractHandlers = new java.util.concurrent.ConcurrentHashMap<Integer, contracts.ContractHandler>();

   /** what keeps each contract's derived data, by contract id */
   public java.util.Map<Integer, contracts.ContractHandler> contractHandlers() {
      return contractHandlers;
   }

   /** the session's executions for API clients, kept from the first time they are asked for */
   public synchronized talrenex.ExecutionService executionService() {
      if( executionService == null) {
         executionService = new talrenex.ExecutionService();
      }
      return executionService;
   }

   /** the account checks of API requests */
   public jfix.SymbolHelper symbolHelper() {
      return jfix.SymbolHelper.INSTANCE;
   }

   /** the exchange a request that names none is routed to */
   public String getDefaultExchange() {
      return jfix.Exchanges.SMART;
   }

   private final solleza.update.UpdateManager updateManager = new solleza.update.UpdateManager();

   /** the session's live bar subscriptions by instrument */
   public solleza.update.UpdateManager getUpdateManager() {
      return updateManager;
   }

   /**
    * Looks up the definition of the contract an API client names: by its id, else by its symbol, type,
    * exchange and an option's expiry, strike and right; the definitions found go to the callback.
    */
   public void resolveContract( ContractSpec contract, SecDefCallback callback) {
      requestSecDef( contract, callback);
   }

   /** an option's data is asked for: the option model service is made ready first */
   public void warmUp() {
      optionmodel.OptionModelService.getInstance();
   }

   /** the same for any listener of the definitions, such as a combo's validation */
   public void requestSecDef( ContractSpec contract, jsecdef.SecDefListener callback) {
      if( contract.hasConId()) {
         getSecDefService().requestContract( contract.getConId(), contract.getSecType(), callback);
         return;
      }
      jfix.SecDefRequest request = new jfix.SecDefRequest();
      request.setSymbol( contract.getSymbol());
      request.setSecType( contract.getSecType());
      request.setExchange( Log.isNotEmpty( contract.getExchange()) ? contract.getExchange() : "");
      request.setExpiry( contract.getExpiry());
      request.setStrike( contract.getStrike());
      request.setPriceMode( contract.getRight());
      getSecDefService().request( request, callback);
   }

   /** asks the server for the definitions the request names; the answer goes to the listener */
   public void requestSecDefs( jfix.SecDefRequest request, jsecdef.SecDefListener listener) {
      getSecDefService().request( request, listener);
   }

   // --- what an option trader page asks of the session

   /** an account spec is known: the selected account or the primary one */
   public boolean hasAccountSpec() {
      return getAccountSpec() != null;
   }

   /** pages get a Window menu of their own unless the settings turn it off (system property page.windowMenu) */
   public boolean isWindowMenuEnabled() {
      return !"false".equals( System.getProperty( "page.windowMenu"));
   }

   private final OrderTrackers orderTrackers = new OrderTrackers();

   public OrderTrackers getOrderTrackers() {
      return orderTrackers;
   }

   /** The session's order trackers: the active one follows the session's orders. */
   public static class OrderTrackers {
      private final trader.common.order.OrderTracker all = new trader.common.order.OrderTracker() {
         public boolean accepts( Cell order) {
            return true;
         }
      };

      public trader.common.order.OrderTracker getActive() {
         return all;
      }
   }

   private final PageRegistry pageRegistry = new PageRegistry();

   public PageRegistry getPageRegistry() {
      return pageRegistry;
   }

   /** The pages' quote sources: the first registered is the main one. */
   public static class PageRegistry {
      private Object main;

      public synchronized boolean isMain( Object registry) {
         if( main == null) {
            main = registry;
         }
         return main == registry;
      }
   }

   private final QuoteSelection quoteSelection = new QuoteSelection();

   /** the quote row selected last in the session's quote tables */
   public QuoteSelection getQuoteSelection() {
      return quoteSelection;
   }

   public static class QuoteSelection {
      private final SelectionModel model = new SelectionModel();

      public SelectionModel getSelectionModel() {
         return model;
      }

      public static class SelectionModel {
         private Object selected;

         public synchronized void select( Object row) {
            selected = row;
         }

         public synchronized Object getSelected() {
            return selected;
         }
      }
   }

   /** the settings of the orders API clients place: the precautions they bypass, the security types filtered */
   public belvalio.ApiSettings getApiOrderSettings() {
      return settings.getApiSettings();
   }

   private feature.selector.SelectorToolBar toolbarSupport;

   /** the selector of the toolbars the toolbar selector holds: their expander lists the items they have no room for */
   public synchronized feature.selector.SelectorToolBar getToolbarSupport() {
      if( toolbarSupport == null) {
         toolbarSupport = new feature.selector.SelectorToolBar( this, true) {
         };
      }
      return toolbarSupport;
   }

   // --- futures rollover
   private feature.rollover.RolloverManager rolloverManager;
   private Object rolloverConnection;
   private final ContractCache contractCache = new ContractCache();
   /** the kinds of contract the session holds that need watching: FUTURE once a future is in the contract cache */
   public final java.util.Set futureFlags = new java.util.concurrent.CopyOnWriteArraySet();

   /** the rollover of this session: a new connection starts a new one, which checks its futures again */
   public synchronized feature.rollover.RolloverManager rolloverManager() {
      if( rolloverManager == null || rolloverConnection != connection) {
         rolloverManager = new feature.rollover.RolloverManager();
         rolloverConnection = connection;
      }
      return rolloverManager;
   }

   /** the session may trade: it is not restricted */
   public boolean isTradingEnabled() {
      return !isRestricted();
   }

   /** the contracts the session made, by their definitions */
   public ContractCache getContractCache() {
      return contractCache;
   }

   public SecDefService getSecDefRequester() {
      return getSecDefService();
   }

   /** the pages, as the rollover walks them */
   public PageManager getPages() {
      return getPageManager();
   }

   private final MarketDepthManager mktDepth = new MarketDepthManager();
   private boolean bondDisclaimerAccepted;

   /** the session's market depth lines */
   public MarketDepthManager mktDepth() {
      return mktDepth;
   }

   /** whether the user accepted the bond size increment disclaimer; this program shows it to no one */
   public boolean isBondDisclaimerAccepted() {
      return bondDisclaimerAccepted;
   }

   /** asks the server for the definitions of the request's symbol (a stock unless it names a type); the callback gets them as the user's answer */
   public void requestSecDefs( java.awt.Component owner, final jclient.SecDefRequest request, final jsecdef.SecDefCallback callback) {
      jfix.SecDefRequest query = new jfix.SecDefRequest();
      query.setSymbol( request.getSymbol());
      query.setSecType( request.getSecType() != null ? request.getSecType() : "STK");
      getSecDefService().request( query, new jsecdef.SecDefListener() {
         public void process( jsecdef.SecDefResponse response, ClientContext context, TradeComponent component) {
            callback.handleSecDefs( request, response.getSecDefs(), RequestOrigin.USER);
         }
      });
   }

   /** the session exists and is connected to the server */
   public static synchronized boolean isReady() {
      return instance != null && instance.isConnected();
   }

   /** the services of the session's index contracts: their index manager */
   public TickManager getIndexServices() {
      return getTickManager();
   }

   /** the session's index manager: that of its tick manager */
   public generictick.IndexManager getIndexManager() {
      return getTickManager().getIndexManager();
   }

   private final Contracts contracts = new Contracts();

   /** the session's contracts by kind */
   public Contracts contracts() {
      return contracts;
   }

   public static class Contracts {
      private final OptionContracts options = new OptionContracts();

      public OptionContracts options() {
         return options;
      }

      /** the session's instrument of the definition; without one, of the known combo the id (a combo key) names */
      public Instrument2 findInstrument( jsecdef.SecDef definition, String id) {
         if( definition == null) {
            jalrorio.ComboDetail known = getInstance().getComboDetails().findByKey( id, null);
            definition = known == null ? null : known.getContract();
         }
         if( definition == null) {
            Log.info( "No definition for " + id);
            return null;
         }
         return getInstance().getInstruments().getInstrument( definition);
      }
   }

   /** The options among contracts. */
   public static class OptionContracts {
      /** the first of the contracts that is an option, or null */
      public Instrument2 find( Instrument2[] candidates) {
         for( Instrument2 candidate : candidates) {
            if( Instrument2.isOption( candidate)) {
               return candidate;
            }
         }
         return null;
      }
   }

   /** the feature selection of the session with its handler (the form tab panes use) */
   public SelectionManager getManager() {
      return selectionManager;
   }

   private final SelectorRules selectorRules = new SelectorRules();
   private final DestinationServices destinationServices = new DestinationServices();

   /** which features the session allows its items to use */
   public SelectorRules getSelectorRules() {
      return selectorRules;
   }

   public DestinationServices getDestinationServices() {
      return destinationServices;
   }

   /** an item that needs no feature (none, or DEFAULT) is allowed, another while its feature is selected */
   public static class SelectorRules {
      public boolean allows( feature.selector.SelectionItem item) {
         return item == null || item == feature.selector.SelectorTypes.DEFAULT || getInstance().isSelected( item);
      }
   }

   /** the session's services of order destinations: the favourite routes */
   public static class DestinationServices {
      private final feature.destination.DestinationManager destinationManager = new feature.destination.DestinationManager();

      public feature.destination.DestinationManager getDestinationManager() {
         return destinationManager;
      }
   }

   // --- the fundamentals pages

   /** the open pages of the session, whose tabs may be looked for */
   public trader.tab.TabManager getTabs() {
      return new trader.tab.TabManager( this);
   }

   /** the session's trading services (its permissions): the session itself holds them */
   public ClientContext getTrading() {
      return this;
   }

   /** a demo session: what it cannot do is shown in the demo popups */
   public boolean isDemoMode() {
      return isDemo();
   }

   public feature.demo.PopupManager getDemoPopups() {
      return getFeatures().getDemoPopups();
   }

   private final feature.dividends.DividendSchedules dividends = new feature.dividends.DividendSchedules();

   /** the dividend schedules of the session's instruments */
   public feature.dividends.DividendSchedules getDividends() {
      return dividends;
   }

   private feature.company.fundamentals.FundamentalsService fundamentalsService;
   private feature.company.fundamentals.FundamentalsManager fundamentalsManager;

   /** the paced service the fundamentals pages ask for their reports; made on first use */
   public synchronized feature.company.fundamentals.FundamentalsService getFundamentalsService() {
      if( fundamentalsService == null) {
         fundamentalsService = new feature.company.fundamentals.FundamentalsService();
      }
      return fundamentalsService;
   }

   /** opens the fundamentals pages of instruments; made on first use */
   public synchronized feature.company.fundamentals.FundamentalsManager getFundamentalsManager() {
      if( fundamentalsManager == null) {
         fundamentalsManager = new feature.company.fundamentals.FundamentalsManager();
      }
      return fundamentalsManager;
   }

   // ---- the session's named order defaults
   private final OrderDefaults orderDefaults = new OrderDefaults();

   public OrderDefaults getOrderDefaults() {
      return orderDefaults;
   }

   /** the extended mode is the full (not compact) layout */
   public boolean isExtendedMode() {
      return isExpandedLayout();
   }

   /** the main window, the context of the menus */
   public ClientContext2 getMainContext() {
      return getMainWindow();
   }

   public trader.tab.TabController getTabController() {
      return getFrameManager().getTabController();
   }

   /** the font of the menus' headers: the bold form of the session's font */
   public java.awt.Font getMenuStyle() {
      return getFont().deriveFont( java.awt.Font.BOLD);
   }

   public boolean isExtended() {
      return isExtendedMode();
   }

   /** the reports are supported while reporting is enabled */
   public boolean isSupported() {
      return isReportingEnabled();
   }

   /** which of the combo order fields the order takes */
   public jibtypes.OrderSettings settingsFor( Cell order) {
      return new jibtypes.OrderSettings( order);
   }

   /** the session's orders */
   public trader.order.OrderSession orders() {
      return orderMonitor;
   }

   /** a simulated (demo) session */
   public boolean isSimulated() {
      return isDemo();
   }

   private final jfix.Set.Table spreads = new jfix.Set.Table();
   private final jalrorio.ComboDetail.Cache comboDetails = new jalrorio.ComboDetail.Cache();

   /** the spread definitions of the exchanges */
   public jfix.Set.Table getSpreads() {
      return spreads;
   }

   /** the combos the session knows */
   public jalrorio.ComboDetail.Cache getComboDetails() {
      return comboDetails;
   }

   /** Asks the server for the definition of the combo of the id; the listener gets it, or null when there is none. */
   public void requestSecDef( String id, final jalrorio.ComboSecDefListener listener) {
      requestSecDefOnExchange( id, listener, null);
   }

   /** the same, of the combo on the exchange */
   public void requestSecDefOnExchange( final String id, final jalrorio.ComboSecDefListener listener, String exchange) {
      jalrorio.ComboDetail known = comboDetails.findByKey( id, exchange);
      if( known != null) {
         listener.onRequest( new jalrorio.ComboSecDef( id, known.getContract()));
         return;
      }
      getSecDefRequester().query( exchange == null ? id : id + "@" + exchange, new jsecdef.SecDefListener() {
         public void process( jsecdef.SecDefResponse response, ClientContext context, TradeComponent component) {
            jsecdef.SecDefList defs = response.getSecDefs();
            listener.onRequest( defs == null || defs.isEmpty() ? null : new jalrorio.ComboSecDef( id, defs.get( 0)));
         }
      });
   }

   /** the session's markets shown: the session itself shows them */
   public ClientContext market() {
      return this;
   }

   /** Shows the contract's market: its data runs, then the listener is told the market is ready. */
   public void show( Instrument2 contract, feature.market.MarketListener listener) {
      contract.marketData().setActive( true, jccp.MarketDataType.TOP);
      listener.onBridgeReady();
   }

   // --- clearing

   private final feature.clearing.CollectorList clearingCollectors = new feature.clearing.CollectorList();
   private final feature.clearing.profiles.ClearingProfiles clearingProfiles = new feature.clearing.profiles.ClearingProfiles();

   /** the collectors that gather the clearing entries of a symbol */
   public feature.clearing.CollectorList getCollectors() {
      return clearingCollectors;
   }

   /** the accounts' clearing profiles and the accounts the routes clear through */
   public feature.clearing.profiles.ClearingProfiles getProfiles() {
      return clearingProfiles;
   }

   /** the session picks the clearing of orders: a session that clears for others */
   public boolean isClearingEnabled() {
      return isClearingMode();
   }

   /** orders may be routed to clearing ids of their own, as the start states in the clearing.route property */
   public boolean isRouteEnabled() {
      return Boolean.getBoolean( "clearing.route");
   }

   /** orders go straight to their exchange, so no account is picked for them (the clearing.direct property) */
   public boolean isDirectRouting() {
      return Boolean.getBoolean( "clearing.direct");
   }

   /** orders are smart-routed, so no account is picked for them (the clearing.smart property) */
   public boolean isSmartRouting() {
      return Boolean.getBoolean( "clearing.smart");
   }

   /** orders may be cleared away from their exchange (the clearing.away property) */
   public boolean isAwayEnabled() {
      return Boolean.getBoolean( "clearing.away");
   }

   /** the clearing ids orders may be routed to, comma-separated, as the clearing.routes property lists them */
   public String getRoutingList() {
      return System.getProperty( "clearing.routes", "");
   }
}
