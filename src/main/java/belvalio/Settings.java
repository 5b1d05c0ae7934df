package belvalio;

import feature.company.fundamentals.types.FundamentalsConfig;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import feature.welcome.WelcomeChecker;

import jclient.ClientContext;
import jutils.Log;
import jxmlable.DontObfuscate;
import jxmlable.XmlGenerator;
import jxmlable.XmlParser;

/**
 * The user's settings, read from ROOT.xml in the settings directory. Elements of the file set the
 * fields of the same name (see XmlParser).
 */
public class Settings implements DontObfuscate, jfix.UserSettings {
	/** Base name of the settings file and name of its root element */
	public static final String ROOT = "settings";
	/** Shared counter that UISettings keeps up */
	public static int flag;

	/**
	 * Public and copied by reference in copyFrom, so after a copy both Settings work on the same
	 * UI settings.
	 */
	public UISettings m_ui = new UISettings();
	private TraderSettings m_trader = new TraderSettings();

	private ToolbarSetting m_toolbar = new ToolbarSetting();
	private UpgradeHistory m_upgradeHistory = new UpgradeHistory();
	private SystemSettings m_system = new SystemSettings();
	private WorkspaceSettings m_workspace = new WorkspaceSettings();
	private PriceUpdateStore m_priceUpdates = new PriceUpdateStore();
	private MainWindowConfig m_config = new MainWindowConfig();
	private WindowsSettings m_windows = new WindowsSettings();
	private boolean m_outlineEnabled = true;
	/**
	 * Runtime state of this run, kept apart from the settings values.
	 */
	private transient boolean m_dirty;
	private transient boolean m_loaded;
	private transient boolean m_ready;
	private transient boolean m_fromPredefined;
	private TableSettings m_table = new TableSettings();
	/** Settings of the news feeds and the newswire */
	private NewsSettings m_news = new NewsSettings();
	/** Settings of the RSS feeds */
	private RssSettings m_rss = new RssSettings();
	private PersistentComboSettings m_persistentCombo = new PersistentComboSettings();
	/** Asks that the next start begins again from the defaults */
	private boolean m_resetRequested;
	/** Windows whose content leaves the new FX portfolio unset show it */
	private boolean m_newFxPortfolioDefault;

	public boolean isOwnerGroupingEnabled() {
		return m_ui.m_ownerGrouping;
	}

	public boolean isNewFxPortfolioDefault() {
		return m_newFxPortfolioDefault;
	}

	/** Triggered alerts are shown to the user */
	private boolean m_notifyEnabled = true;

	public boolean isNotifyEnabled() {
		return m_notifyEnabled;
	}

	/** The command that opens web pages, kept with the UI settings; empty for the system launcher */
	public String getBrowserPath() {
		return m_ui.m_browser;
	}

	public void setBrowserPath(String path) {
		m_ui.m_browser = path;
	}

	/** The font of the windows and tables, kept with the UI settings */
	public String getFontName() {
		return m_ui.m_fontName;
	}

	public void setFontName(String fontName) {
		m_ui.m_fontName = fontName;
	}

	public int getFontSize() {
		return m_ui.m_fontSize;
	}

	public void setFontSize(int fontSize) {
		m_ui.m_fontSize = fontSize;
	}

	/** The daily OATS reporting window as "start-end" times of day, Eastern time */
	private String m_oatsReportingTime;

	public String getOatsReportingTime() {
		return m_oatsReportingTime;
	}

	public void setOatsReportingTime(String window) {
		m_oatsReportingTime = window;
	}

	/**
	 * Final and left out of copyFrom, so opening another settings file keeps these order settings;
	 * the same holds for the other final fields.
	 */
	private final OrderSettings orderSettings = new OrderSettings();

	public OrderSettings getOrderSettings() {
		return orderSettings;
	}

	public TableSettings getTableSettings() {
		return m_table;
	}

	public NewsSettings getNewsSettings() {
		return m_news;
	}

	public RssSettings getRssSettings() {
		return m_rss;
	}

	public boolean isNewsLogging() {
		return m_news.isLogging();
	}

	public boolean isResetRequested() {
		return m_resetRequested;
	}

	/** Whether scans of similar products take every delayed location as well */
	private boolean m_includeAllDelayed;

	public boolean isIncludeAllDelayed() {
		return m_includeAllDelayed;
	}

	/** Whether the QA simulations may change market data */
	private boolean m_simulationAllowed = Boolean.getBoolean("simulation.allowed");
	/** Whether delayed market data is shown where there is no live permission */
	private boolean m_delayedDataEnabled;
	/** Whether contracts are quoted on their SMART route rather than their own exchange */
	private boolean m_smartMode;

	/** the data farms serve a session only once the user is logged in */
	public boolean isLoginRequired() {
		// Always true, whatever the settings file holds.
		return true;
	}

	/** Whether the rows' context menus offer the page of the selected contract */
	private boolean m_pageNavEnabled = true;

	public boolean isPageNavEnabled() {
		return m_pageNavEnabled;
	}

	public boolean isSimulationAllowed() {
		return m_simulationAllowed;
	}

	public boolean isDelayedDataEnabled() {
		return m_delayedDataEnabled;
	}

	public boolean isSmartMode() {
		return m_smartMode;
	}

	/** Whether the pages show the extended market's columns */
	private boolean m_extendedMarket;

	public boolean isExtendedMarket() {
		return m_extendedMarket;
	}

	/** The directory the program works in: the settings directory, ending in a separator */
	public String getWorkingDir() {
		return directory();
	}

	/** Path of a file in the settings directory */
	public static String getFilePath(String name) {
		return new File(ClientContext.getInstance().getSettingsDir(), name).getPath();
	}

	/** The settings directory, ending in a separator, so a file name can follow it */
	public static String directory() {
		// The trailing separator lets a bare file name follow, e.g. directory() + "audit.xsl".
		return ClientContext.getInstance().getSettingsDir() + File.separator;
	}

	/** The settings file of the context */
	public static String filePath(ClientContext context) {
		// With ROOT as "settings", this is settings.xml in the settings directory.
		return new File(context.getSettingsDir(), ROOT + ".xml").getPath();
	}

	/** The settings file as older versions kept it */
	public static String legacyFilePath(ClientContext context) {
		// settings.pg in the same directory.
		return new File(context.getSettingsDir(), ROOT + ".pg").getPath();
	}

	/** The settings files in the settings directory: its .xml files of saved settings, not the day's audit trails */
	public static File[] listFiles(ClientContext context) {
		// File.listFiles returns null when the directory is missing or cannot be read; that case
		// gives an empty array.
		File[] files = new File(context.getSettingsDir()).listFiles(file -> context.getSettingsChecker().accepts(file.getPath()));
		return files == null ? new File[0] : files;
	}

	/** Path of a named file the client keeps in the settings directory, such as "audit.xsl" */
	public static String getString(String name) {
		return getFilePath(name);
	}

	/**
	 * Reads the settings file of the context. False when there is none or it holds no settings.
	 */
	public boolean read(ClientContext context) throws SettingsParseException {
		// A settings file that exists but is empty or unreadable as XML ends up in the general
		// catch, not the false return.
		File file = new File(filePath(context));
		try (InputStream in = new FileInputStream(file)) {
			XmlParser.parse(this, in);
		} catch (FileNotFoundException e) {
			// A missing file returns false and leaves m_loaded and m_dirty as they were.
			return false;
		} catch (Exception e) {
			// Every other failure, parse errors included, is rethrown with the file's path in the
			// message.
			throw new SettingsParseException(file + ": " + e.getMessage(), e);
		} finally {
			// Runs on every path, whether the file is read, missing or failing, so the trader
			// settings are always initialized.
			m_trader.initialize(context);
		}
		// Only a full parse reaches this point and marks the settings as loaded and unchanged.
		m_loaded = true;
		m_dirty = false;
		return true;
	}

	/** Writes the settings to the file; false when that fails */
	public boolean save(String path) {
		try {
			// the settings directory is made on the first save
			Files.createDirectories(Paths.get(path).toAbsolutePath().getParent());
			// Overwrites any existing file, writing the XML as UTF-8.
			Files.write(Paths.get(path), XmlGenerator.getXml(this, XmlGenerator.NEW_HEADER)
					.getBytes(StandardCharsets.UTF_8));
			// Cleared only after a successful write.
			m_dirty = false;
			return true;
		} catch (IOException e) {
			// A failure is logged and reported as false, and the settings stay dirty.
			Log.error("Error saving settings to " + path, e);
			return false;
		}
	}

	/** Takes over the other settings, as when a settings file is opened */
	public void copyFrom(Settings other) {
		// Most fields take the other's objects themselves, not copies, so later changes made
		// through either Settings reach both.
		m_ui = other.m_ui;
		m_trader = other.m_trader;
		// the main window's toolbar is built on this setting, so it takes the other's values in place
		m_toolbar.copyFrom(other.m_toolbar);
		m_upgradeHistory = other.m_upgradeHistory;
		m_system = other.m_system;
		m_workspace = other.m_workspace;
		m_priceUpdates = other.m_priceUpdates;
		m_config = other.m_config;
		m_windows = other.m_windows;
		m_outlineEnabled = other.m_outlineEnabled;
		m_newFxPortfolioDefault = other.m_newFxPortfolioDefault;
		m_chartSettings = other.m_chartSettings;
		m_homeExchangeGroup = other.m_homeExchangeGroup;
		m_table = other.m_table;
		m_news = other.m_news;
		m_rss = other.m_rss;
		m_persistentCombo = other.m_persistentCombo;
		m_resetRequested = other.m_resetRequested;
		m_notifyEnabled = other.m_notifyEnabled;
		m_oatsReportingTime = other.m_oatsReportingTime;
		m_includeAllDelayed = other.m_includeAllDelayed;
		m_simulationAllowed = other.m_simulationAllowed;
		m_delayedDataEnabled = other.m_delayedDataEnabled;
		m_smartMode = other.m_smartMode;
		m_pageNavEnabled = other.m_pageNavEnabled;
		m_extendedMarket = other.m_extendedMarket;
		m_algorithmLimits = other.m_algorithmLimits;
		m_display = other.m_display;
		m_linkedLookup = other.m_linkedLookup;
		m_ia = other.m_ia;
		m_features = other.m_features;
		m_defaultAccount = other.m_defaultAccount;
		m_realtimeEnabled = other.m_realtimeEnabled;
		m_displayType = other.m_displayType;
		m_comboLookupDisabled = other.m_comboLookupDisabled;
		m_calculatedIndexTooltip = other.m_calculatedIndexTooltip;
		m_api = other.m_api;
		m_expandEnabled = other.m_expandEnabled;
		m_windowSettings = other.m_windowSettings;
		// m_ready, m_fromPredefined and financialDataEnabled are not taken over; m_loaded follows
		// the other settings.
		m_loaded = other.m_loaded;
		// Always dirty afterwards, so the settings taken over count as unsaved.
		m_dirty = true;
	}

	public boolean isLoaded() {
		return m_loaded;
	}

	/** Set once the settings have been applied at start and may be used */
	public void setReady(boolean ready) {
		m_ready = ready;
	}

	/** Set when the settings come from a predefined workspace rather than the user's file */
	public void setFromPredefined(boolean fromPredefined) {
		m_fromPredefined = fromPredefined;
	}

	/** Applies workspaces to these settings */
	public WelcomeChecker workspaceHandler() {
		// A new checker on every call; none is kept here.
		return new WelcomeChecker(ClientContext.getInstance());
	}

	public WindowsSettings getWindowsSettings() {
		return m_windows;
	}

	public void setWindowsSettings(WindowsSettings windows) {
		m_windows = windows;
	}

	/** The saved windows and their contents */
	public WindowsSettings getContent() {
		return m_windows;
	}

	public boolean isDirty() {
		return m_dirty;
	}

	public void setDirty(boolean dirty) {
		m_dirty = dirty;
	}

	/** the values remembered by the combo boxes that keep what is typed in them */
	public PersistentComboSettings getPersistentComboSettings() {
		return m_persistentCombo;
	}

	/** the fundamentals window's settings */
	public FundamentalsConfig getFundamentals() {
		return getTraderSettings().getFundamentalsConfig();
	}

	public UISettings getUISettings() {
		return m_ui;
	}

	private final BlinkSetting blinkSetting = new BlinkSetting();

	/** how quotes blink when they trade */
	public BlinkSetting getBlinkSetting() {
		return blinkSetting;
	}

	public TraderSettings getTraderSettings() {
		return m_trader;
	}

	/** the settings the portfolio window reads its config from */
	public TraderSettings portfolio() {
		return getTraderSettings();
	}

	private final PortfolioAggregation aggregation = new PortfolioAggregation();

	public PortfolioAggregation aggregation() {
		return aggregation;
	}

	private final jtable.layout.LayoutStore layoutStore = new jtable.layout.LayoutStore();

	public jtable.layout.LayoutStore getLayoutStore() {
		return layoutStore;
	}

	/**
	 * The same object as getToolbarSettings.
	 */
	public ToolbarSetting getToolbarSetting() {
		return m_toolbar;
	}

	public ToolbarSetting getToolbarSettings() {
		return m_toolbar;
	}

	public UpgradeHistory getUpgradeHistory() {
		return m_upgradeHistory;
	}

	public SystemSettings getSystemSettings() {
		return m_system;
	}

	public WorkspaceSettings getWorkspaceSettings() {
		return m_workspace;
	}

	public PriceUpdateStore getPriceUpdateStore() {
		return m_priceUpdates;
	}

	public MainWindowConfig getConfig() {
		return m_config;
	}

	/** Whether buttons paint an outline */
	private final Profile m_profile = new Profile();

	public Profile getProfile() {
		return m_profile;
	}

	private boolean m_algorithmLimits = true;

	/** whether the order settings page offers the total value and size limits of algorithmic orders */
	public boolean showsAlgorithmLimits() {
		return m_algorithmLimits;
	}

	public boolean isOutlineEnabled() {
		return m_outlineEnabled;
	}

	private ChartSettings m_chartSettings = new ChartSettings();
	private HomeExchangeGroup m_homeExchangeGroup;

	public ChartSettings getChartSettings() {
		return m_chartSettings;
	}

	/** The page and column layouts are kept with the UI settings */
	public UISettings getLayoutSettings() {
		return m_ui;
	}

	public void setHomeExchangeGroup(HomeExchangeGroup group) {
		m_homeExchangeGroup = group;
	}

	/** The options market data requests take */
	public rallero.MarketDataSettings marketData() {
		// A new instance on every call, so nothing set on it is kept; getMarketDataPermissions
		// returns one kept instance instead.
		return new rallero.MarketDataSettings();
	}

	/** which features the menus show: those the feature selector has not turned off */
	public ClientContext.SelectorManager getVisibility() {
		return ClientContext.getInstance().getSelectorManager();
	}

	/** How the windows show their controls */
	private trader.configuration.data.DisplaySettings m_display = new trader.configuration.data.DisplaySettings();

	public trader.configuration.data.DisplaySettings getDisplaySettings() {
		return m_display;
	}

	/** whether trading hours are looked up on a linked contract or the underlying; off by default */
	private boolean m_linkedLookup;

	public boolean isLinkedLookupEnabled() {
		return m_linkedLookup;
	}

	/** whether news titles end with their news id */
	public boolean showNewsIds() {
		return m_news.isShowIds();
	}

	/** whether an article's symbol list shows each symbol's path */
	public boolean isShowNewsPath() {
		return m_news.isShowPath();
	}

	private final rallero.MarketDataSettings marketDataPermissions = new rallero.MarketDataSettings();

	/** whether the market data permissions may be asked for from the client */
	public rallero.MarketDataSettings getMarketDataPermissions() {
		return marketDataPermissions;
	}

	private IaSettings m_ia = new IaSettings();

	/** the saved choice of the Risk Navigator's menu */
	public IaSettings getIaSettings() {
		return m_ia;
	}

	private FeatureSettings m_features = new FeatureSettings();

	/** the saved choices of the optional panels */
	public FeatureSettings getFeatureSettings() {
		return m_features;
	}

    /** set for a run that only shows financial data (the start's choice); not saved */
    private transient boolean financialDataEnabled;

    public boolean isFinancialDataEnabled() {
        return financialDataEnabled;
    }

    public void setFinancialDataEnabled(boolean enabled) {
        financialDataEnabled = enabled;
    }

	/** the account a window set to all accounts shows; none unless the user chose one */
	private String m_defaultAccount;

	public String getDefaultAccount() {
		return m_defaultAccount;
	}

	/** whether the user takes the scanner's realtime data (a saved setting; on unless the settings say otherwise) */
	private boolean m_realtimeEnabled = true;

	public boolean isRealtimeEnabled() {
		return m_realtimeEnabled;
	}

	/** The directory the client keeps its downloaded data files in: the settings directory */
	public static String getDataDirectory() {
		return ClientContext.getInstance().getSettingsDir();
	}

	/** how rate prices show: as a price, a rate or a securities lending rate */
	private DisplayType m_displayType = DisplayType.NORMAL;

	public DisplayType getDisplayType() {
		return m_displayType;
	}

	public void setDisplayType(DisplayType displayType) {
		m_displayType = displayType;
	}

	/** whether currency columns show their values in the base currency; kept in the display settings */
	public ShowInBase getShowInBase() {
		// A new view on every call that reads the display settings when used, so it follows a
		// later copyFrom that replaces them.
		return new ShowInBase();
	}

	public class ShowInBase {
		public boolean isEnabled() {
			return getDisplaySettings().isShowInBase();
		}

		public void setEnabled(boolean enabled) {
			getDisplaySettings().setShowInBase(enabled);
		}
	}

	/** whether position rows leave the legs of combos unlooked-up; off by default */
	private boolean m_comboLookupDisabled;

	public boolean isComboLookupDisabled() {
		return m_comboLookupDisabled;
	}

	public TraderSettings getTrader() {
		return getTraderSettings();
	}

	public static String getPath(String name) {
		return getFilePath(name);
	}

	public static String getDirectory() {
		return directory();
	}

	/** a calculated index's tooltip shows the index's own details */
	private boolean m_calculatedIndexTooltip = true;

	public boolean isCalculatedIndexTooltipEnabled() {
		return m_calculatedIndexTooltip;
	}

	/** the charts' line markers, axis markers and annotations, by chart group */
	private final transient belvalio.chart.MarkerStore m_lineMarkers = new belvalio.chart.MarkerStore();
	private final transient belvalio.chart.MarkerStore m_axisMarkers = new belvalio.chart.MarkerStore();
	private final transient belvalio.chart.MarkerStore m_annotations = new belvalio.chart.MarkerStore();

	public belvalio.chart.MarkerStore getLineMarkers() {
		return m_lineMarkers;
	}

	public belvalio.chart.MarkerStore getAxisMarkers() {
		return m_axisMarkers;
	}

	public belvalio.chart.MarkerStore getAnnotations() {
		return m_annotations;
	}

	/** the settings of the orders API clients place */
	private ApiSettings m_api = new ApiSettings();

	public ApiSettings getApiSettings() {
		return m_api;
	}

	/** an API request whose contract the server does not find asks again for the definitions of the default exchange */
	private boolean m_expandEnabled;

	public boolean isExpandEnabled() {
		return m_expandEnabled;
	}

	/** the settings of the kinds of windows, as the configure dialog edits them */
	private WindowSettings m_windowSettings = new WindowSettings();

	public WindowSettings getWindowSettings() {
		return m_windowSettings;
	}

	/** the session's named permissions (as "RSE"): one is held unless the session's restrictions name it */
	public Permissions getPermissions() {
		return new Permissions();
	}

	public static class Permissions {
		public boolean has(String name) {
			// Read from the session on every call; a name is held unless the session's
			// restrictions list it.
			return !jclient.ClientContext.getInstance().getSession().getRestrictions().contains(name);
		}
	}

	/** the codes of the accounts the user enters orders for */
	public java.util.List accounts() {
		return jclient.ClientContext.getInstance().getAccountManager().getAccountNames();
	}

	/** a click on a column's header sorts the rows by it */
	public boolean isColumnSortEnabled() {
		return getDisplaySettings().isColumnClickSorting();
	}
}
