package trader.common.factory;

import feature.ad.AdManager;
import feature.blotter.BlotterModule;
import feature.bulletin.BulletinModule;
import feature.calendars.CalendarModule;
import feature.company.CompanyInfo;
import feature.company.CompanyModel;
import feature.company.CompanyRegistry;
import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsView;
import feature.company.marketwatch.MarketWatchModule;
import feature.configure.data_holders.layout.ScannerLayoutRegistry;
import feature.ctt.CTTEventRecorder;
import feature.customerpanel.CustomerPanelModule;
import feature.demo.PopupManager;
import feature.description.DescriptionModule;
import feature.dmm.DmmPanel;
import feature.farm.FarmFrame;
import feature.integratedticket.IntegratedTicketModule;
import feature.marketprice.MarketPriceModule;
import feature.messages.Messages;
import feature.mt.MtCache;
import feature.mt.MtSession;
import feature.mt.MtSessionImpl;
import feature.oats.OatsService;
import feature.rss.NewsFeeds;
import feature.rss.RssManager;
import feature.rss.details.NewsreadWindowManager;
import feature.rss.newswire.NewsWireModule;
import feature.search.SearchModel;
import feature.search.ui.SearchPanelModule;
import feature.selector.SelectorPanel;
import feature.slb.SlbPanel;
import feature.welcome.WindowZOrderManager;
import feature.xmlalgo.XmlAlgoManager;

import portfolio.core.DataFeedModule;
import ia.ma.MaManager;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import jalrotor.AccountWindowModule;

import jbasket.BasketModule;

import lannovio.BookModule;

import norveza.ClickTraderModule;

import jclient.ClientContext;
import jclient.ClientMonitor;
import jclient.ClientPanelModule;
import jclient.ClientSettings;
import jclient.ClientSettingsFactory;
import jclient.MessageBroadcaster;
import jclient.Row;
import jclient.RowFilter;
import jclient.page.LayoutPageModule;
import jclient.prodchooser.ProductChooser;
import jclient.status.StatusBarComponent;

import jalrorio.ComboModule;

import jconnection.service.ServiceEvent;
import jconnection.service.ServiceType;

import talrenex.ExecutionManager;
import talrenex.ExecutionWindowFactory;
import talrenex.history.ExecutionHistory;

import jfix.UiConstants;

import jhelp.HelpManager;

import jindexmeter.IndexMeterModule;

import jtable.layout.LayoutCache;

import veldaren.TableSource;

import jutils.LazyInstance;
import jutils.Log;

import nia.gui.GuiController;
import nia.gui.GuiLayout;
import nia.gui.GuiManager;

import optionmodel.OptionModel;

import scanner.defaulttickers.DefaultTickers;
import scanner.similarproducts.SimilarProductsModule;

import trader.action.ActionHandler;
import trader.alert.AlertManager;
import trader.alert.AlertMonitor;
import trader.common.data.MutualFundFamilyParser;
import trader.common.tag.DefaultLocationTag;
import trader.exercise.ExerciseManager;
import trader.option.logic.OptionLogic;
import trader.quotematrix.QuoteMatrixWindowFactory;
import trader.quotedetails.QuoteDetailsWindowManager;
import trader.rebalance.RebalanceWindowManager;
import trader.tab.TabManager;

import obtator.feature.welcome.StartupTracker;
import obtator.jutils.AppState;

public class ApplicationFactory {
   public static boolean debugFlag;
   private final ArrayList observers;
   private final StatusBarComponent status;
   private final TabManager tabs;
   private final BookModule sessionData;
   private final ClickTraderModule clickTrader;
   private final SettingsHelper settingsHelper;
   private final IndexMeterModule indexMeter;
   private final AccountWindowModule accountManager;
   private final ExecutionWindowFactory executor;
   private final IntegratedTicketModule integratedTickets;
   private final ExerciseManager exerciseManager;
   private final AlertManager alertManager;
   private final AlertMonitor alertMonitor;
   private final RebalanceWindowManager rebalancer;
   private final OatsService oatsService;
   private final DataFeedModule dataFeed;
   private final GuiManager guiManager;
   private final GuiController guiController;
   private final XmlWriter helpProvider;
   private final CustomerPanelModule customerPanel;
   private final MutualFundFamilyParser tradingData;
   private final DescriptionModule descriptions;
   private final BulletinModule bulletins;
   private final SearchPanelModule searchPanel;
   private final QuoteMatrixWindowFactory quoteHandler;
   private final QuoteDetailsWindowManager quoteDetails;
   private final NewsreadWindowManager rssDetails;
   private final NewsWireModule newsWire;
   private final CompanyModel companyModel;
   private final CalendarModule calendars;
   private final ClientSettings clientSettings;
   private final LayoutPageModule layoutPage;
   private final GuiLayout guiLayout;
   private final MarketPriceModule marketPrices;
   private final ExecutionHistory historyCache;
   private final TableSource tableSource;
   private final CTTEventRecorder cttManager;
   private final ExecutionManager executionManager;
   private final BasketModule basket;
   private final ClientMonitor clientMonitor;
   private final DefaultTickers defaultTickers;
   private final ComboModule comboModule;
   private final AdManager adManager;
   private final PopupManager demoManager;
   private final XmlAlgoManager algoSession;
   private final XmlAlgoManager bestAlgos;
   private final XmlAlgoManager ibAlgos;
   private final CompanyInfo companyInfo;
   private final DmmPanel dmmPanel;
   private final SimilarProductsModule tickerSource;
   private final OptionLogic optionLogic;
   private final MtCache mtCache;
   private final SearchModel searchModel;
   private final FundamentalsData fundamentalsData;
   private final FundamentalsView fundamentalsView;
   private final BlotterModule blotter;
   private final MaManager maManager;
   private final ScannerLayoutRegistry configLayout;
   private final LayoutCache layoutCache;
   private final MarketWatchModule marketWatch;
   private final OptionModel optionModel;
   private final ProductChooser productChooser;
   private final MessageBroadcaster messageBroadcaster;
   private final ClientPanelModule clientPanels;
   private FarmFrame farmWindow;
   private SlbPanel slbPanel;
   private final RssManager rssFeed;
   private boolean active;
   private boolean restoring;
   private LazyInstance windowRegistry;

   public ApplicationFactory() {
      boolean debug = debugFlag;
      this.observers = new ArrayList();
      this.status = new StatusBarComponent();
      StartupTracker.step("Step1", "ApplicationFactory", "ApplicationFactory()-1");
      ClientContext client = context();
      this.tabs = new TabManager(client);
      this.sessionData = new BookModule(client);
      this.clickTrader = new ClickTraderModule(client);
      this.settingsHelper = new SettingsHelper(client);
      this.indexMeter = new IndexMeterModule();
      this.accountManager = new AccountWindowModule();
      this.executor = new ExecutionWindowFactory(client);
      this.integratedTickets = new IntegratedTicketModule(client);
      this.exerciseManager = new ExerciseManager(client);
      this.alertManager = new AlertManager();
      this.alertMonitor = new AlertMonitor();
      this.rebalancer = new RebalanceWindowManager(client);
      StartupTracker.mark("ApplicationFactory", "ApplicationFactory()-2");
      this.oatsService = new OatsService(client);
      this.dataFeed = new DataFeedModule(client);
      this.guiManager = new GuiManager();
      this.helpProvider = HelpManager.getInstance();
      this.newsWire = new NewsWireModule();
      this.customerPanel = new CustomerPanelModule(client);
      this.descriptions = new DescriptionModule(client);
      this.bulletins = new BulletinModule(client);
      this.searchPanel = new SearchPanelModule(client);
      this.tradingData = new MutualFundFamilyParser(client);
      this.clientSettings = ClientSettingsFactory.INSTANCE.create(client);
      this.guiController = new GuiController();
      this.basket = new BasketModule();
      this.defaultTickers = new DefaultTickers();
      this.comboModule = new ComboModule();
      this.quoteHandler = new QuoteMatrixWindowFactory();
      this.quoteDetails = new QuoteDetailsWindowManager();
      this.rssDetails = new NewsreadWindowManager();
      this.calendars = new CalendarModule();
      this.productChooser = new ProductChooser();
      this.guiLayout = new GuiLayout();
      this.addObserver(this.tabs);
      this.addObserver(this.sessionData);
      this.addObserver(this.clickTrader);
      this.addObserver(this.settingsHelper);
      this.addObserver(this.indexMeter);
      this.addObserver(this.accountManager);
      this.addObserver(this.executor);
      this.addObserver(this.integratedTickets);
      this.addObserver(this.exerciseManager);
      this.addObserver(this.alertManager);
      this.addObserver(this.alertMonitor);
      this.addObserver(this.rebalancer);
      this.addObserver(this.oatsService);
      this.addObserver(this.dataFeed);
      this.addObserver(this.guiManager);
      this.addObserver(this.guiLayout);
      this.addObserver(this.helpProvider);
      this.addObserver(this.customerPanel);
      this.addObserver(this.descriptions);
      this.addObserver(this.bulletins);
      this.addObserver(this.searchPanel);
      this.addObserver(this.clientSettings);
      this.addObserver(this.guiController);
      this.addObserver(this.quoteHandler);
      this.addObserver(this.quoteDetails);
      this.addObserver(this.rssDetails);
      StartupTracker.mark("ApplicationFactory", "ApplicationFactory()-3");
      this.windowRegistry = new LazyInstance(MtSessionImpl.class);
      this.optionLogic = new OptionLogic(client);
      this.mtCache = new MtCache();
      this.rssFeed = new RssManager();
      this.searchModel = new SearchModel();
      this.fundamentalsData = new FundamentalsData();
      this.fundamentalsView = new FundamentalsView();
      this.configLayout = new ScannerLayoutRegistry();
      this.layoutPage = new LayoutPageModule(client);
      this.blotter = new BlotterModule();
      this.optionModel = new OptionModel();
      StartupTracker.mark("ApplicationFactory", "ApplicationFactory()-4");
      this.executionManager = new ExecutionManager();
      this.maManager = new MaManager();
      this.companyModel = new CompanyModel();
      this.algoSession = new XmlAlgoManager();
      this.bestAlgos = new XmlAlgoManager();
      this.ibAlgos = new XmlAlgoManager();
      this.marketPrices = new MarketPriceModule();
      this.historyCache = new ExecutionHistory();
      this.tableSource = new TableSource();
      this.cttManager = new CTTEventRecorder();
      this.tickerSource = new SimilarProductsModule();
      this.layoutCache = new LayoutCache();
      this.companyInfo = new CompanyInfo();
      this.clientMonitor = new ClientMonitor();
      this.dmmPanel = new DmmPanel();
      this.adManager = new AdManager();
      this.marketWatch = new MarketWatchModule();
      this.demoManager = new PopupManager();
      this.clientPanels = new ClientPanelModule();
      this.messageBroadcaster = new MessageBroadcaster();
      if (debug) {
         ++AppState.counter;
      }

   }

   public boolean isActive() {
      return this.active;
   }

   public TabManager getTabs() {
      return this.tabs;
   }

   public BookModule getSessionData() {
      return this.sessionData;
   }

   public ClickTraderModule getClickTrader() {
      return this.clickTrader;
   }

   public SettingsHelper getSettingsHelper() {
      return this.settingsHelper;
   }

   public IndexMeterModule getIndexMeter() {
      return this.indexMeter;
   }

   public AccountWindowModule getAccountManager() {
      return this.accountManager;
   }

   public ExecutionWindowFactory getExecutor() {
      return this.executor;
   }

   public IntegratedTicketModule getIntegratedTickets() {
      return this.integratedTickets;
   }

   public ExerciseManager getExerciseManager() {
      return this.exerciseManager;
   }

   public AlertManager getAlertManager() {
      return this.alertManager;
   }

   public AlertMonitor getAlertMonitor() {
      return this.alertMonitor;
   }

   public RebalanceWindowManager getRebalancer() {
      return this.rebalancer;
   }

   public OatsService getOatsService() {
      return this.oatsService;
   }

   public CustomerPanelModule getCustomerPanel() {
      return this.customerPanel;
   }

   public NewsWireModule getNewsWire() {
      return this.newsWire;
   }

   public DescriptionModule getDescriptions() {
      return this.descriptions;
   }

   public BulletinModule getBulletins() {
      return this.bulletins;
   }

   public SearchPanelModule getSearchPanel() {
      return this.searchPanel;
   }

   public DataFeedModule getDataFeed() {
      return this.dataFeed;
   }

   public GuiManager getGuiManager() {
      return this.guiManager;
   }

   public ClientSettings getClientSettings() {
      return this.clientSettings;
   }

   public GuiController getGuiController() {
      return this.guiController;
   }

   public MarketPriceModule getMarketPrices() {
      return this.marketPrices;
   }

   public CTTEventRecorder getCttManager() {
      return this.cttManager;
   }

   public QuoteMatrixWindowFactory getQuoteHandler() {
      return this.quoteHandler;
   }

   public QuoteDetailsWindowManager getQuoteDetails() {
      return this.quoteDetails;
   }

   public NewsreadWindowManager getRssDetails() {
      return this.rssDetails;
   }

   public CalendarModule getCalendars() {
      return this.calendars;
   }

   public GuiLayout getGuiLayout() {
      return this.guiLayout;
   }

   public MtSession getMtSession() {
      return (MtSession)this.windowRegistry.get();
   }

   public OptionLogic getOptionLogic() {
      return this.optionLogic;
   }

   public StatusBarComponent getStatus() {
      return this.status;
   }

   public MtCache getMtCache() {
      return this.mtCache;
   }

   public RssManager getRssFeed() {
      return this.rssFeed;
   }

   public CompanyRegistry getCompanyRegistry() {
      return CompanyRegistry.getInstance();
   }

   public SearchModel getSearchModel() {
      return this.searchModel;
   }

   public FundamentalsData getFundamentalsData() {
      return this.fundamentalsData;
   }

   public FundamentalsView getFundamentalsView() {
      return this.fundamentalsView;
   }

   public CompanyModel getCompanyModel() {
      return this.companyModel;
   }

   public ScannerLayoutRegistry getConfigLayout() {
      return this.configLayout;
   }

   public BlotterModule getBlotter() {
      return this.blotter;
   }

   public LayoutPageModule getLayoutPage() {
      return this.layoutPage;
   }

   public MutualFundFamilyParser getTradingData() {
      return this.tradingData;
   }

   public OptionModel getOptionModel() {
      return this.optionModel;
   }

   public ExecutionManager getExecTools() {
      return this.executionManager;
   }

   public MaManager getMaManager() {
      return this.maManager;
   }

   public SlbPanel getSlbPanel() {
      return this.slbPanel;
   }

   public BasketModule getBasket() {
      return this.basket;
   }

   public LayoutCache getLayoutCache() {
      return this.layoutCache;
   }

   public CompanyInfo getCompanyInfo() {
      return this.companyInfo;
   }

   public DmmPanel getDmmPanel() {
      return this.dmmPanel;
   }

   public AdManager getAdManager() {
      return this.adManager;
   }

   public PopupManager getDemoManager() {
      return this.demoManager;
   }

   public XmlAlgoManager getXmlAlgoA() {
      return this.algoSession;
   }

   public SimilarProductsModule getTickerSource() {
      return this.tickerSource;
   }

   public XmlAlgoManager getXmlAlgoB() {
      return this.bestAlgos;
   }

   public XmlAlgoManager getXmlAlgoC() {
      return this.ibAlgos;
   }

   public ExecutionHistory getHistoryCache() {
      return this.historyCache;
   }

   public ClientMonitor getClientMonitor() {
      return this.clientMonitor;
   }

   public DefaultTickers getDefaultTickers() {
      return this.defaultTickers;
   }

   public ComboModule getComboModule() {
      return this.comboModule;
   }

   public MarketWatchModule getMarketWatch() {
      return this.marketWatch;
   }

   public ClientPanelModule getClientPanels() {
      return this.clientPanels;
   }

   public ProductChooser getProductChooser() {
      return this.productChooser;
   }

   public MessageBroadcaster getMessageBroadcaster() {
      return this.messageBroadcaster;
   }

   public TableSource getTableSource() {
      return this.tableSource;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public void setWindowRegistry(LazyInstance windowRegistry) {
      this.windowRegistry = windowRegistry;
   }

   private static ClientContext context() {
      return ClientContext.getInstance();
   }

   private static SelectorPanel selector() {
      return context().getUiManager().getSelector();
   }

   public void initSlbPanel() {
      if (this.slbPanel == null && context().isSlbAllowed()) {
         this.slbPanel = new SlbPanel();
      }

   }

   private void addObserver(XmlWriter observer) {
      this.observers.add(observer);
   }

   public XmlWriter findObserver(Class type) {
      boolean debug = debugFlag;

      for(int index = 0; index < this.observers.size(); ++index) {
         Object found = ((XmlWriter)this.observers.get(index)).getClass();
         if (!debug) {
            if (found != type) {
               continue;
            }

            found = this.observers.get(index);
         }

         return (XmlWriter)found;
      }

      return null;
   }

   public boolean hasSession() {
      return context().getSession() != null;
   }

   public void onModeChanged(int mode) {
      if (mode != 4) {
         Log.invokeOnEdt(new OrganizerNode(this));
      }

   }

   private void onDisconnectedAWT() {
      this.propagateState(true);
      ClientContext client = context();
      if (!debugFlag) {
         if (client.shouldSaveOnDisconnect()) {
            this.saveSettings();
         }

         client = context();
      }

      client.onDisconnected();
      this.getAlertManager().getAlertTable().getModel().clear();
      this.blotter.reset();
   }

   public void propagateState(boolean disconnected) {
      Iterator iterator = this.observerIterator();

      while(iterator.hasNext()) {
         ((XmlWriter)iterator.next()).onConnectionChanged(disconnected);
         if (debugFlag) {
            break;
         }
      }

   }

   public void applyFont(Font font) {
      Iterator iterator = this.observerIterator();

      while(iterator.hasNext()) {
         try {
            ((XmlWriter)iterator.next()).updateFont(font);
         } catch (Exception e) {
            Log.err("Error while updating font", e);
            if (debugFlag) {
               break;
            }
         }
      }

   }

   public void clearWindows() {
      boolean debug = debugFlag;
      Log.log("Nulling factory windows");
      Iterator iterator = this.observerIterator();

      while(iterator.hasNext()) {
         ((XmlWriter)iterator.next()).clearWindows();
         if (debug) {
            return;
         }

         if (debug) {
            break;
         }
      }

      FarmFrame frame = this.farmWindow;
      if (!debug) {
         if (frame == null) {
            return;
         }

         frame = this.farmWindow;
      }

      frame.dispose();
      this.farmWindow = null;
   }

   public void destroyWindows() {
      boolean debug = debugFlag;
      Log.log("Destroying factory windows");
      context().actionManager().windows().closeAll();
      Iterator iterator = this.observerIterator();

      while(iterator.hasNext()) {
         ((XmlWriter)iterator.next()).destroyWindows(false);
         if (debug) {
            return;
         }

         if (debug) {
            break;
         }
      }

      this.getRssFeed().flush();
      this.layoutCache.close(false);
   }

   public void saveSettings() {
      boolean debug = debugFlag;
      Log.log("Saving factory settings");
      Iterator iterator = this.observerIterator();

      while(iterator.hasNext()) {
         ((XmlWriter)iterator.next()).saveSettings();
         if (debug) {
            return;
         }

         if (debug) {
            break;
         }
      }

      WindowZOrderManager.getInstance().saveZOrder();
   }

   public void restoreSession() {
      this.restoreState(false);
      WindowZOrderManager.getInstance().restoreZOrderFromSettings();
   }

   public void restoreState(boolean fromHibernation) {
      boolean debug = debugFlag;

      try {
         Log.log("Restoring factory settings");
         Row.resetAll();
         Iterator iterator = this.observerIterator();
         boolean interrupted = false;

         while(iterator.hasNext()) {
            StartupTracker.mark("ApplicationFactory", "restoreFromHibernation-1");
            ((XmlWriter)iterator.next()).restoreSettings(fromHibernation);
            if (debug) {
               interrupted = true;
               break;
            }
         }

         if (!interrupted && !fromHibernation) {
            context().getMainWindow().restoreLayout();
         }

         String startPage = context().getSettings().getProfile().getStartPage();
         int first = context().isRestorePageEnabled() ? 1 : 0;
         if (!debug) {
            if (first != 0 && Log.hasText(startPage) && context().getPages().contains(startPage)) {
               context().openPage(startPage, false);
            }

            first = 0;
         }

         for(int index = first; index < context().getRowFilters().size(); ++index) {
            RowFilter row = context().getRowFilters().get(index);
            if (debug) {
               break;
            }

            if (row != null) {
               row.refresh();
            }
         }
      } catch (Exception e) {
         Log.err("Error", e);
      } finally {
         StartupTracker.mark("ApplicationFactory", "restoreFromHibernation-2");
         if (!debug) {
            if (!fromHibernation) {
               context().getFeeds().start();
               context().getScanners().load();
               this.getRssFeed().applySettings(context().getSettings());
               context().actionManager().getNewsActions().apply(context().actionManager().lookup("News_Configuration"));
               StartupTracker.finish();
            }

            this.scheduleRestore();
            this.scheduleAnnouncements();
         }

         if (!fromHibernation) {
            this.runStartupChecks();
            AdManager.refresh();
            NewsFeeds.start();
         }

      }

   }

   private void runStartupChecks() {
      boolean updatePending = false | this.checkPendingUpdate();
      if (!debugFlag) {
         if (!updatePending) {
            this.scheduleWelcome();
         }

         this.checkCutoffVersion();
         this.showPendingMessages();
         this.runPostStartup();
      }
   }

   private boolean checkPendingUpdate() {
      boolean pending = context().getSettings().getFlags().isUpdatePending();
      if (!debugFlag) {
         if (pending) {
            SwingUtilities.invokeLater(new StartupTask(this));
            return true;
         }

         pending = false;
      }

      return pending;
   }

   private void showPendingMessages() {
      boolean hasMessages = context().hasPendingMessages();
      if (!debugFlag && hasMessages) {
         Messages.PENDING.show(new String[]{context().getPendingMessage()});
      }

   }

   private void runPostStartup() {
      boolean debug = debugFlag;
      this.getMarketPrices();
      MarketPriceModule.initialize();
      boolean show = this.isDisplayBlocked();
      if (!debug) {
         if (show) {
            this.showSetupNotice();
         }

         show = context().getConfig().needsSettingsNotice();
      }

      if (!debug) {
         if (show) {
            ActionHandler action = ClientContext.getInstance().actionManager().register(new SettingsPageProvider(this));
            Map map = new HashMap();
            map.put(DefaultLocationTag.SETTINGS_LINK.key(), action);
            context().getUiManager().getSelector().showNotice(DefaultLocationTag.SETTINGS_NOTICE.text(), 3, true, map);
         }

         show = context().getMode().allowsTradingAction();
      }

      if (!debug) {
         if (!show) {
            return;
         }

         show = context().needsProductSelection() || context().forceProductSelection();
      }

      if (show) {
         SwingUtilities.invokeLater(new ShowPanelTask(this));
      }

   }

   private boolean isDisplayBlocked() {
      boolean setupDone = context().getSettings().getFlags().isSetupDone();
      if (!debugFlag) {
         setupDone = !setupDone;
      }

      return setupDone;
   }

   private void showSetupNotice() {
      ActionHandler action = ClientContext.getInstance().actionManager().register(new ExpiryNode(this));
      Map map = new HashMap();
      map.put(DefaultLocationTag.SETUP_LINK.key(), action);
      selector().showNotice(DefaultLocationTag.SETUP_NOTICE.text(), 2, true, map);
   }

   private void scheduleWelcome() {
      boolean debug = debugFlag;
      boolean state = context().isSilentStart();
      if (!debug) {
         if (state) {
            return;
         }

         state = context().isInteractive();
      }

      if (!debug) {
         if (!state) {
            return;
         }

         state = context().isAutoRestart();
      }

      if (!debug) {
         if (state) {
            return;
         }

         state = context().isStartupDialogShown();
      }

      if (!state) {
         SwingUtilities.invokeLater(new FutureLeaf(this));
      }

   }

   public void hideFarmWindow() {
      FarmFrame frame = this.farmWindow;
      if (!debugFlag) {
         if (frame == null) {
            return;
         }

         frame = this.farmWindow;
      }

      frame.refreshConnections();
   }

   public void showFarmWindow() {
      FarmFrame frame = this.farmWindow;
      if (!debugFlag) {
         if (frame == null) {
            this.farmWindow = new FarmFrame(this.tabs.getMainFrame());
         }

         frame = this.farmWindow;
      }

      frame.setVisible(true);
   }

   public void onServiceEvent(ServiceEvent event, ServiceType type, boolean restored, int reason) {
      Log.invokeOnEdt(new ExpiryGroup(this, event, type, restored, reason));
   }

   private void checkCutoffVersion() {
      boolean debug = debugFlag;

      try {
         if (Integer.parseInt(UiConstants.St) < Integer.parseInt(context().getCutoffVersion())) {
            String version = Log.numberFormat(null, 1, 1, false).format(Double.parseDouble(context().getCutoffVersion()) / 10.0D);
            String message = DefaultLocationTag.CUTOFF_VERSION_MESSAGE.format(new String[]{UiConstants.Tt, context().getCutoffProductName(), version});
            boolean custom = context().hasCustomCutoffMessage();
            if (!debug && custom) {
               // the branding message is read, but the default text is shown either way
               String customMessage = context().getBranding().getCutoffMessage();
               Log.hasText(customMessage);
            }

            Log.showMessage(ClientContext.getMainFrame(), AppState.format(message, new String[]{}));
         }
      } catch (NumberFormatException e) {
         Log.log("can't parse cutoffVersion [" + context().getCutoffVersion() + "]");
      }

   }

   private void scheduleAnnouncements() {
      SwingUtilities.invokeLater(new AnnouncementsTask(this));
   }

   public void scheduleRestore() {
      if (!debugFlag) {
         if (this.restoring) {
            return;
         }
      }

      this.restoring = true;
      SwingUtilities.invokeLater(new StrikeNode(this));
   }

   private void checkObservers() {
      Log.log("checking observers");
      Iterator iterator = this.observerIterator();

      while(iterator.hasNext()) {
         ((XmlWriter)iterator.next()).check();
         if (debugFlag) {
            break;
         }
      }

   }

   public void flushCaches() {
      this.algoSession.flush();
      this.bestAlgos.flush();
      this.marketPrices.flush();
   }

   private Iterator observerIterator() {
      return new UnderlyingNode(this, null);
   }

   static void handleDisconnect(ApplicationFactory factory) {
      factory.onDisconnectedAWT();
   }

   static ClientContext clientOf() {
      return context();
   }

   static FarmFrame getFarmWindow(ApplicationFactory factory) {
      return factory.farmWindow;
   }

   static FarmFrame setFarmWindow(ApplicationFactory factory, FarmFrame frame) {
      factory.farmWindow = frame;
      return frame;
   }

   static TabManager getTabsOf(ApplicationFactory factory) {
      return factory.tabs;
   }

   static void checkObserversOf(ApplicationFactory factory) {
      factory.checkObservers();
   }

   static boolean setRestoring(ApplicationFactory factory, boolean restoring) {
      factory.restoring = restoring;
      return restoring;
   }

   static ArrayList observersOf(ApplicationFactory factory) {
      return factory.observers;
   }
}
