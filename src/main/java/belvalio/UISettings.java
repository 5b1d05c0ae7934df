/*
 * Holds the workspace's user-interface preferences as one mutable object: flags, colors,
 * precisions, text values and the layout, alarm, clearing-rule and sorter containers, read through
 * getters and changed through setters. Many setters also push the new value into process-wide
 * components such as the table manager, TableGridLines, RowBrightness, TableAutoResizer,
 * WindowZOrderManager and GroupMoveManager, or notify the registered ChangeListeners. applyUpgrade
 * is the pass run after the object is obtained: it fills null containers with defaults,
 * initializes each layout, loads alarms, clearing rules and the sorter map from files, applies
 * one-time upgrades recorded in an UpgradeHistory, and pushes stored values into the global
 * components. initLayouts wires the quote, watch-list, scanner and column layouts to the client
 * context, and getQuoteLayouts calls it lazily. Most branches test the static Settings.flag, so
 * behaviour differs depending on whether it is zero.
 */
package belvalio;

import feature.configure.data_holders.avgprice.AveragePriceFormater;
import feature.configure.data_holders.avgprice.AveragePriceHelper;
import feature.configure.data_holders.layout.ScannerLayoutConfig;
import feature.configure.data_holders.layout.ScannerLayoutRegistry;
import feature.oats.dialog.OrderMemory;
import feature.welcome.WelcomeChecker;
import feature.welcome.WindowZOrderManager;

import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.marketvalue.MarketValueLayoutFactory;
import jalrotor.marketvalue.MarketValueSummaryLayout;
import jalrotor.mmbalance.MMBalanceLayout;
import jalrotor.mmbalance.MMBalanceLayoutFactory;
import jalrotor.portfolio.PortfolioLayout;
import jalrotor.portfolio.PortfolioLayoutFactory;
import jalrotor.portfolio.PortfolioType;
import jalrotor.summary.SummaryLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Alarms;
import jclient.ClearingRuleList;
import jclient.ClientContext;
import jclient.ExecutionRowItem;
import jclient.MainTradeComponent;
import jclient.TradeComponent;
import jclient.status.StatusBarComponent;

import jcolumn.ArLayout;
import jcolumn.ColumnRegistry;
import jcolumn.PAndLColumn;

import talrenex.ExecTableColumnCollection;
import talrenex.ExecTableColumnMgr;
import talrenex.ExecTableController;

import jfix.SessionFlags;
import jfix.UiConstants;

import jsecdef.MapSecTypeToSorter;

import jtable.basic.RowBrightness;
import jtable.basic.TableAutoResizer;
import jtable.basic.TableColumnTips;
import jtable.basic.TableGridLines;
import jtable.basic.TableTaskRunner;
import jtable.layout.ArColumnLayout;

import jtoolbar.BaseToolbar;
import jtoolbar.ToolbarDetacher;

import veldaren.plaf.BladeTitlePane;
import veldaren.plaf.GroupMoveManager;
import veldaren.plaf.LookAndFeelSwitcher;
import veldaren.FontDefaults;
import veldaren.plaf.LookAndFeelManager;

import jutils.ArString;
import jutils.ColorPalette;
import jutils.Log;

import jxmlable.XmlParser;

import trader.common.NodeIterator;
import trader.common.SettingsProvider;
import trader.quotematrix.QuoteMatrixLayoutMgr;
import trader.tab.DetachedPage;
import trader.tab.DockPosition;
import trader.tab.Tab;

import scanner.ScannerMarker;

import obtator.ji18n.LocaleSupport;
import obtator.jutils.AppState;
import obtator.jutils.ColorUtils;
import obtator.jutils.FileUtils;
import obtator.jutils.TimeZoneUtils;

public class UISettings implements SettingsProvider {
	/**
	 * Initial value for m_delayForFilled; together with the next constant it is public so other
	 * code can compare against or restore the default.
	 */
	public static final int DEFAULT_DELAY_FOR_FILLED = 30;
	public static final int DEFAULT_DELAY_FOR_CANCELLED = 10;
	/**
	 * Current settings version. m_version starts here and applyUpgrade resets it to this value at
	 * the end of its flag-zero path, after the checks gated on m_version < 1 and m_version < 2
	 * have run.
	 */
	private static final int VERSION = 2;

	/**
	 * Five {a, b} pairs passed as the two arguments of ColorUtils.adjust. brightenColorByLevel
	 * indexes it by row brightness level plus an offset and darkenColor from the opposite end, so
	 * the index must stay in 0..4. Example: level 1, offset 0 selects {25,260}.
	 */
	private static final int[][] BRIGHTEN_COLOR_MAP = {
		{0,255},
		{25,260},
		{47,235},
		{70,245},
		{80,255},
	};

	/**
	 * Scale factors for ColorUtils.scale, indexed by m_rowBrightnessLevel (six entries, so 0..5 is
	 * valid here, one more than BRIGHTEN_COLOR_MAP allows). Example: level 1 scales a color by
	 * 0.97; level 0 leaves it at 1.0.
	 */
	private static float[] ALTERNATION_COLOR_MAP = { 1.0f, 0.97f, 0.95f, 0.93f, 0.90f, 0.88f };

	/**
	 * ChangeListeners notified by fireStateChanged. As a HashSet, adding the same listener twice
	 * keeps one entry and notification order is unspecified; transient, so Java serialization does
	 * not store it.
	 */
	private final transient Set m_listeners = new HashSet();

	/**
	 * Transient and rebuilt by applyUpgrade on every call as an OrderRefMemory over this object;
	 * null until applyUpgrade has run.
	 */
	private transient OrderMemory m_orderRefMemory;
	private transient OrderMemory m_customerAccountMemory;

	/**
	 * Version the stored object was written with; applyUpgrade uses it to run version-gated steps,
	 * e.g. m_version 1 with minVersion 2 triggers the tick-dot build check.
	 */
	private int m_version = VERSION;
	private int m_minQuestionDlgWidth;


	/**
	 * applyUpgrade may replace this with 10 when locale support is active and the font name is
	 * "Verdana".
	 */
	public int m_fontSize = 13;
	public String m_fontName = FontDefaults.fontName;
	public boolean m_bigScalePrices;
	public boolean m_bigScaleSizes;

	public boolean m_contractDisplay = true;
	public String m_browser = "";
	public int m_delayForFilled = DEFAULT_DELAY_FOR_FILLED;
	public int m_delayForCanceled = DEFAULT_DELAY_FOR_CANCELLED ;
	/**
	 * Name returned by getDefaultOmsBasket until setDefaultOmsBasket changes it.
	 */
	private String m_defaultOmsBasket = "Untitled";
	public boolean m_autoMeter = true;
	public int m_tipIndex = -1;
	public boolean m_showTipAtStartup;
	/** a contract menu collapses the entries of one owner into a group */
	public boolean m_ownerGrouping = true;
	public boolean m_showMultiplierInSecDef;
	public boolean m_autoRemoveFinishedOrder = true;
	public boolean m_enableOrderSort;
	/**
	 * Markers only stored and returned by this class through setKeyAdded/getKeyAdded and the
	 * matching pairs; nothing here acts on them.
	 */
	private boolean m_keyAdded;
	private boolean m_expireDateAdded;
	private boolean m_settlingAdded;


	public boolean m_useRatios;
	public boolean m_showPct;
	public boolean m_colorText;
	/**
	 * The three zero-position flags default to true and are independent; each has its own getter
	 * and setter.
	 */
	private boolean m_showZeroPosition = true;
	private boolean m_showMoreOptions;
	private boolean m_showDVPZeroPosition = true;
	private boolean m_showAwayZeroPosition = true;
	public boolean m_displayServerTime = true;
	public boolean m_useLargeTextForServerTime = false;
	public boolean m_alwaysOnTop;
	public boolean m_flashBulletin = true;
	public boolean m_lastLoginDisplay = true;
	private String m_rapidStkEntry = "";
	public boolean m_audit = true;

	/** option roll over flag */
	public boolean m_autoRollover = true;
	/** option to use condensed descriptions for combos */
	public boolean m_useCondensedComboDesc;
	/** option to use the underlying for the expiration report */
	public boolean m_useUnderlyingForExptRpt;
	/** option to detach the main trade window */
	public boolean m_detachMainTradeWin;
	/** option to hide the workspace buttons */
	public boolean m_hideWorkspaceButtons;
	/** option to use the old version of the order view panel */
	private boolean m_useOldOrderView;
	/** flag to round order sizes */
	public boolean m_roundOrderSizes;
	/** whether volatility columns were added to the column layouts */
	private boolean m_volColumnsAdded;
	private boolean m_optionTraderVolColumnsAdded;
	private boolean m_showPricesOnVolatilityLayout;
	/** whether to show executions from previous days */
	public boolean m_showPreviousDaysExecutions = true;

	private boolean m_newsColumnsAdded;

	private boolean m_presetsColumnsAdded;

	private boolean m_scaleColumnsAdded;

	/**
	 * Created with PrintPageSettings.createDefault() by applyUpgrade when null, so
	 * getPrintPageSettings returns null before that.
	 */
	private PrintPageSettings m_printPageSettings;
	/**
	 * Created by applyUpgrade over a new ExecTableColumnCollection when null; applyUpgrade also
	 * sets its window type to MAIN_WIN on every pass that reaches that step.
	 */
	private ExecTableColumnMgr m_execPrintColumMgr;

	/** flag to allow column tips in the workspace */
	private boolean m_columnTips = true;

	/**
	 * The portfolio and market-value layouts below are created by their factories in applyUpgrade
	 * when null and initialized on each applyUpgrade pass that gets past the setup-mode check.
	 */
	private PortfolioLayout m_portfolioLayout;
	private PortfolioLayout m_fxPortfolioLayout;
	private MarketValueLayout m_portfolioMktValueLayout;
	private MarketValueLayout m_marketValueLayout;
	private MMBalanceLayout m_mmBalanceLayout;
	private SummaryLayout m_summaryLayout;
	private MarketValueSummaryLayout m_marketValueSummaryLayout;


	/**
	 * Quote layout manager created by initLayouts; getQuoteLayouts creates it lazily, while
	 * getLayoutMgr and getAll do not.
	 */
	private ArLayout m_layoutMgr;
	/**
	 * Created as a QuoteMatrixLayoutMgr by initLayouts when missing and given the client context
	 * on each initLayouts call.
	 */
	private ArLayout m_watchListLayoutMgr;
	/**
	 * Initialized by initLayouts with both layout managers, so those must exist first.
	 */
	private ArColumnLayout m_columnLayouts;
	/**
	 * Created by initLayouts when null and registered with ScannerLayoutRegistry on each
	 * initLayouts call.
	 */
	private ScannerLayoutConfig m_scannerLayoutConfig;
	/**
	 * Created empty by applyUpgrade when null and then filled from the alarms file by loadAlarms;
	 * an existing container is not reloaded.
	 */
	private ArAlarms m_arAlarms;
	/**
	 * loadClearingRules may replace this instance wholesale, so other code should fetch it through
	 * getClearingRuleList rather than keep an older reference.
	 */
	private ClearingRuleList m_clearingRuleList;
	/**
	 * Filled by loadSorterMap; a successful read replaces the instance created in applyUpgrade.
	 */
	private MapSecTypeToSorter m_mapSecTypeToSorter;
	/** high low */
	private boolean m_highlightHighLow = false;

	/** leg executions only */
	private boolean m_showLegExecOnly = false;


	/** display mouse hotkey tip  */
	private boolean m_showMouseHotkeyTip = false;

	/** display customer account panel */
	private boolean m_showCustomerPanel = false;

	/** display close icon */
	private boolean m_showCloseIcon = true;

	/** consolidate status */
	private boolean m_consolidateStatus = true;

	/** customer panel in percentage */
	private boolean m_showCustomerPanelInPecentage = true;

	/** customer panel as value */
	private boolean m_showCustomerPanelAsValue;

	/** color code the p&l */
	private boolean m_colorCodePnl = true;
	/** set color of tick up background */
	private Color m_uptickBgColor = ColorPalette.uptickBackground;
	/** set color of tick down background */
	private Color m_downtickBgColor = ColorPalette.downtickBackground;

	/** option trader: display options with different color */
	private boolean m_colorOptions = false;
	/** option trader: set color when option is in the money */
	private Color m_inTheMoneyColor = new Color(204, 255, 204);
	/** option trader: set color when option is out of the money */
	private Color m_outOfTheMoneyColor = new Color(255, 204, 204);

	/** flag determines if Volume tooltip should be shown */
	private boolean m_showVolTip  = true;

	/** flag determines if Order Status tooltip should be shown */
	private boolean	m_showOrderStatusTip  = true;

	/** flag determines if timestamp tooltip should be shown */
	private boolean m_showTimeStampTip  = true;

	/** flag determines if Order Ticket Penny Price Wand should be shown */
	private boolean m_pennyPriceWand  = true;

	/** flag determines if pennyPriceconfirmation message should be shown */
	private boolean m_pennyPriceConfirmation  = true;

	/** flag determines if basket orders are removed instantly */
	private boolean m_instanRemovalBasketOrders  = false;

	/**
	 * Null until setTitlebarText is called; that setter notifies listeners later on the event
	 * queue.
	 */
	private String m_titlebarText;

	/**
	 * applyUpgrade may reset this to false depending on the client build number.
	 */
	private boolean m_includeFxPositions = false;
	private boolean m_showToolbarOnDetachedPages = false;

	/** flag determines if displayStocksWithOptsInBold should be shown */
	private boolean	m_displayStocksWithOptsInBold  = false;

	private boolean m_allowDetachPages = true;

	private boolean m_triggerCompressedView = true;
	private boolean m_displayTableGridLines = false;

	/**
	 * Plain stored value; default 0 means no version has been recorded.
	 */
	private int m_lastVersionPrompted = 0;
	private boolean m_portfolioPageRemovedByUser = false;

	/** flag to indicate if the portfolio page was informed about realized pnl feature */
	private boolean m_portfolioPageRealizedPnlIntro = false;

	private boolean m_comboExecColumnAdded = false;
	private boolean m_expandExecColumnAdded = false;
	/**
	 * Plain stored index, default 0; this class does not validate it.
	 */
	private int m_drillDownColumn;
	private String m_orderDialogStructure;

	private boolean m_positionColumnAutoAdded = false;
	private boolean m_unrealizedPnlColumnAutoAdded = false;
	private boolean m_realizedPnlColumnAutoAdded = false;

	/** disable animation */
	private boolean m_disabledAnimation = false;

	/** adjust row brightness */
	private int m_rowBrightnessLevel = 1;

	/** sorts pages as they are added */
	private boolean m_insertPagesSorted = true;

	private boolean m_usePeggedToPrimaryNotRelative = false;

	/**
	 * Precision returned for the GENERIC type; the next field serves BLOTTER, and any other type
	 * gets 2 from getAvgPricePrecision.
	 */
	private int m_avgPricePrecision = 3;
	private int m_blotterAvgPricePrecision = 5;

	/**
	 * The quote-panel flags are stored and returned only; no other method here reads them.
	 */
	private boolean m_extendedQuotePanel;
	private boolean m_displayedQuotePanelHelp;

	private boolean m_autoCreateBlotterTicket;
	private boolean m_autoModifyTicket;
	private boolean m_autoEditOnFocus = true;
	private boolean m_autoResizeColumns = true;
	private boolean m_disableGUIAnimation = false;
	/**
	 * Defaults to true; applyUpgrade may overwrite it from the default P&L column, and
	 * setIncludeOpeningPositionInPnL recalculates P&L when it changes.
	 */
	private boolean m_includeOpeningPositionInPnL = true;
	private boolean m_roundValues = true;

	// order ref list
	private ArString m_orderRefList;
	// Customer account pre-poplate list
	private ArString m_customerAccountList;
	private boolean m_pinMarketScanner = false;
	private boolean m_sortTablesOnHeaderClick = true;
	private boolean m_showQuickHeader = true;
	private boolean m_showOrderReversalTooltip = true;
	private boolean m_disableExpandInlineEditor = false;
	private boolean m_historicalVolatalityColumnAddedToQuotePanel = false;
	private boolean m_showHedgingIconWithSize = true;
	private boolean m_showSymbolForDerivatives = false;
	private boolean m_showComboTypeInFrontOfDescription = false;
	private boolean m_alwaysShowDST = false;
	private boolean m_suppressOthersAlerts;
	private boolean m_displayBuySellMousePointers = true;
	private boolean m_autoAlignment = true;
	private boolean m_doNotPromptForMdSubscr = false;
	private boolean m_displayAccountType;
	private boolean m_useTickDots = true;
	private boolean m_displayTrueTickVolume = false;
	private boolean m_formatPricesWithCommas = false;
	private boolean m_statusBarActionButtonsDisplay = true;
	/**
	 * Transient and recomputed from the ini file on each applyUpgrade pass that reaches that step;
	 * setUseOSTitlePane does not write it directly.
	 */
	private transient boolean m_useOSTitlePane;
	private boolean m_largeMenuText;
	private boolean m_statusBarMiniIconsDisplay = true;
	/**
	 * Forced to true by applyUpgrade when welcome checks ask for combined windows or group move is
	 * on; its setter pushes it to WindowZOrderManager immediately.
	 */
	private boolean m_combineWindowsOnFocusChange;
	private boolean m_displayTradingClassForDerivatives = true;
	/**
	 * Turning this on through setWindowsGroupMove (flag zero) also turns on
	 * m_combineWindowsOnFocusChange.
	 */
	private boolean m_windowsGroupMove;


	/**
	 * Reads the static Settings.flag and, while AppState.flag is non-zero, stores it back
	 * incremented by one. Each such construction therefore changes the shared flag that most
	 * methods of every UISettings instance branch on.
	 */
	public UISettings() {
		int flag = Settings.flag;
		if (AppState.flag != 0) {
			flag++;
			Settings.flag = flag;
		}
	}


	public boolean getStatusBarMiniIconsDisplay() {
		return m_statusBarMiniIconsDisplay;
	}

	public boolean getStatusBarActionButtonsDisplay() {
		return m_statusBarActionButtonsDisplay;
	}

	public int getMinQuestionDlgWidth() {
		return m_minQuestionDlgWidth;
	}

	public boolean getUseTickDots() {
		return m_useTickDots;
	}

	public boolean getDisplayAccountType() {
		return m_displayAccountType;
	}

	public boolean getExtendedQuotePanel() {
		return m_extendedQuotePanel;
	}

	public boolean getBigScaleSizes() {
		return m_bigScaleSizes;
	}

	/**
	 * Null until applyUpgrade has created the default settings.
	 */
	public PrintPageSettings getPrintPageSettings() {
		return m_printPageSettings;
	}

	public ExecTableColumnMgr getExecPrintColumMgr() {
		return m_execPrintColumMgr;
	}

	public boolean getColumnTips() {
		return m_columnTips;
	}

	/**
	 * Returns null before initLayouts has run; use getQuoteLayouts to create it on demand.
	 */
	public ArLayout getLayoutMgr() {
		return m_layoutMgr;
	}

	public ArLayout getWatchListLayoutMgr() {
		return m_watchListLayoutMgr;
	}

	public ArColumnLayout getColumnLayouts() {
		return m_columnLayouts;
	}

	public ScannerLayoutConfig getScannerLayoutConfig() {
		return m_scannerLayoutConfig;
	}

	public boolean getHighlightHighLow() {
		return m_highlightHighLow;
	}

	public boolean getColorCodePnl() {
		return m_colorCodePnl;
	}

	public Color getUptickBgColor() {
		return m_uptickBgColor;
	}

	public Color getDowntickBgColor() {
		return m_downtickBgColor;
	}

	public boolean getShowLegExecOnly() {
		return m_showLegExecOnly;
	}


	public boolean getShowMouseHotkeyTip() {
		return m_showMouseHotkeyTip;
	}

	public boolean getShowCustomerPanel() {
		return m_showCustomerPanel;
	}

	public boolean getShowCustomerPanelInPecentage() {
		return m_showCustomerPanelInPecentage;
	}

	/**
	 * Boxes the primitive field, so the result is never null.
	 */
	public Boolean getShowCustomerPanelAsValue() {
		return m_showCustomerPanelAsValue;
	}

	/**
	 * Null until applyUpgrade creates the container.
	 */
	public ArAlarms getArAlarms() {
		return m_arAlarms;
	}

	public ClearingRuleList getClearingRuleList() {
		return m_clearingRuleList;
	}

	public MapSecTypeToSorter getMapSecTypeToSorter() {
		return m_mapSecTypeToSorter;
	}


	public boolean getColorOptions() {
		return m_colorOptions;
	}

	public Color getInTheMoneyColor() {
		return m_inTheMoneyColor;
	}

	public Color getOutOfTheMoneyColor() {
		return m_outOfTheMoneyColor;
	}


	public boolean getShowPreviousDaysExecutions() {
		return m_showPreviousDaysExecutions;
	}

	public boolean getNewsColumnsAdded() {
		return m_newsColumnsAdded;
	}

	public boolean getPresetsColumnsAdded() {
		return m_presetsColumnsAdded;
	}

	public boolean getShowVolTip () {
		return m_showVolTip;
	}

	public boolean getShowOrderStatusTip () {
		return m_showOrderStatusTip;
	}

	public boolean getShowTimeStampTip() {
		return m_showTimeStampTip;
	}

	public boolean getPennyPriceWand() {
		return m_pennyPriceWand;
	}

	public boolean getPennyPriceConfirmation() {
		return m_pennyPriceConfirmation;
	}

	public boolean getInstanRemovalBasketOrders() {
		return m_instanRemovalBasketOrders;
	}

	public String getTitlebarText() {
		return m_titlebarText;
	}

	public boolean getIncludeFxPositions() {
		return m_includeFxPositions;
	}

	public boolean getShowToolbarOnDetachedPages() {
		return m_showToolbarOnDetachedPages;
	}

	public boolean getDisplayStocksWithOptsInBold() {
		return m_displayStocksWithOptsInBold ;
	}

	public boolean getDisplayTradingClassForDerivatives() {
		return m_displayTradingClassForDerivatives;
	}

	public boolean getShowCloseIcon() {
		return m_showCloseIcon;
	}

	public boolean getConsolidateStatus() {
		return m_consolidateStatus;
	}

	public boolean getAllowDetachPages() {
		return m_allowDetachPages;
	}

	public int getLastVersionPrompted() {
		return m_lastVersionPrompted;
	}

	public boolean getPortfolioPageRemovedByUser() {
		return m_portfolioPageRemovedByUser;
	}

	public boolean getPortfolioPageRealizedPnlIntro() {
		return m_portfolioPageRealizedPnlIntro;
	}

	public boolean getScaleColumnsAdded() {
		return m_scaleColumnsAdded;
	}

	public boolean getComboExecColumnAdded() {
		return m_comboExecColumnAdded;
	}

	public boolean getExpandExecColumnAdded() {
		return m_expandExecColumnAdded;
	}

	public int getDrillDownColumn() {
		return m_drillDownColumn;
	}

	public boolean getPositionColumnAutoAdded() {
		return m_positionColumnAutoAdded;
	}

	public String getOrderDialogStructure() {
		return m_orderDialogStructure;
	}

	public boolean getUnrealizedPnlColumnAutoAdded() {
		return m_unrealizedPnlColumnAutoAdded;
	}

	public boolean getRealizedPnlColumnAutoAdded() {
		return m_realizedPnlColumnAutoAdded;
	}

	public String getDefaultOmsBasket() {
		return m_defaultOmsBasket;
	}

	public boolean getTriggerCompressedView() {
		return m_triggerCompressedView;
	}

	public boolean getDisplayTableGridLines() {
		return m_displayTableGridLines;
	}

	public boolean getDisabledAnimation() {
		return m_disabledAnimation;
	}

	public int getRowBrightnessLevel() {
		return m_rowBrightnessLevel;
	}

	public boolean getInsertPagesSorted() {
		return m_insertPagesSorted;
	}

	public boolean getShowZeroPosition() {
		return m_showZeroPosition;
	}

	public boolean getShowDVPZeroPosition() {
		return m_showDVPZeroPosition;
	}

	public boolean getShowAwayZeroPosition() {
		return m_showAwayZeroPosition;
	}

	public boolean getUsePeggedToPrimaryNotRelative() {
		return m_usePeggedToPrimaryNotRelative;
	}

	public boolean getExpireDateAdded() {
		return m_expireDateAdded;
	}

	public boolean getSettlingAdded() {
		return m_settlingAdded;
	}

	public boolean getKeyAdded() {
		return m_keyAdded;
	}

	public boolean getVolColumnsAdded() {
		return m_volColumnsAdded;
	}

	public boolean getOptionTraderVolColumnsAdded() {
		return m_optionTraderVolColumnsAdded;
	}

	public boolean getDisplayedQuotePanelHelp() {
		return m_displayedQuotePanelHelp;
	}

	public boolean getAutoCreateBlotterTicket() {
		return m_autoCreateBlotterTicket;
	}

	public boolean getAutoModifyTicket() {
		return m_autoModifyTicket;
	}

	public boolean getAutoEditOnFocus() {
		return m_autoEditOnFocus;
	}

	public boolean getAutoResizeColumns() {
		return m_autoResizeColumns;
	}

	public boolean getDisableGUIAnimation() {
		return m_disableGUIAnimation;
	}

	public boolean getIncludeOpeningPositionInPnL() {
		return m_includeOpeningPositionInPnL;
	}

	public boolean getRoundValues() {
		return m_roundValues ;
	}

	/**
	 * Both memories are built by applyUpgrade; they are null before its first call.
	 */
	public OrderMemory getOrderRefMemory() {
		return m_orderRefMemory;
	}

	public OrderMemory getCustomerAccountMemory() {
		return m_customerAccountMemory;
	}

	public boolean getShowPricesOnVolatilityLayout() {
		return m_showPricesOnVolatilityLayout;
	}

	public boolean getPinMarketScanner() {
		return m_pinMarketScanner;
	}

	public boolean getSortTablesOnHeaderClick() {
		return m_sortTablesOnHeaderClick;
	}

	public boolean getShowQuickHeader() {
		return m_showQuickHeader;
	}

	public boolean getUseOldOrderView() {
		return m_useOldOrderView;
	}

	public boolean getShowOrderReversalTooltip() {
		return m_showOrderReversalTooltip;
	}

	public boolean getDisableExpandInlineEditor() {
		return m_disableExpandInlineEditor;
	}

	/**
	 * With Settings.flag zero this returns the negation of the stored flag, e.g. stored false
	 * yields true; otherwise the stored value is returned as is.
	 */
	public boolean getDisableExpandInlineEditorInverted() {
		boolean value = m_disableExpandInlineEditor;
		if (Settings.flag == 0)
			value = !value;
		return value;
	}

	public boolean getHistoricalVolatalityColumnAddedToQuotePanel() {
		return m_historicalVolatalityColumnAddedToQuotePanel;
	}

	public boolean getShowHedgingIconWithSize() {
		return m_showHedgingIconWithSize;
	}

	public boolean getShowSymbolForDerivatives() {
		return m_showSymbolForDerivatives;
	}

	public boolean getShowComboTypeInFrontOfDescription() {
		return m_showComboTypeInFrontOfDescription;
	}

	public boolean getAlwaysShowDST() {
		return m_alwaysShowDST;
	}

	public boolean getSuppressOthersAlerts() {
		return m_suppressOthersAlerts;
	}

	public boolean getShowMoreOptions() {
		return m_showMoreOptions;
	}

	public boolean getDisplayBuySellMousePointers() {
		return m_displayBuySellMousePointers;
	}

	public String getRapidStkEntry() {
		return m_rapidStkEntry;
	}

	public boolean getAutoAlignment() {
		return m_autoAlignment;
	}

	public boolean getDoNotPromptForMdSubscr() {
		return m_doNotPromptForMdSubscr;
	}

	public boolean getDisplayTrueTickVolume() {
		return m_displayTrueTickVolume;
	}

	public boolean getFormatPricesWithCommas() {
		return m_formatPricesWithCommas;
	}

	/**
	 * Reflects the value computed from the ini file by applyUpgrade or assigned through
	 * assignUseOSTitlePane.
	 */
	public boolean getUseOSTitlePane() {
		return m_useOSTitlePane;
	}

	public boolean getLargeMenuText() {
		return m_largeMenuText;
	}

	public boolean getCombineWindowsOnFocusChange() {
		return m_combineWindowsOnFocusChange;
	}

	public boolean getWindowsGroupMove() {
		return m_windowsGroupMove;
	}


	public void setStatusBarMiniIconsDisplay(boolean statusBarMiniIconsDisplay) {
		m_statusBarMiniIconsDisplay = statusBarMiniIconsDisplay;
	}

	public void setStatusBarActionButtonsDisplay(boolean statusBarActionButtonsDisplay) {
		m_statusBarActionButtonsDisplay = statusBarActionButtonsDisplay;
	}

	public void setMinQuestionDlgWidth(int minQuestionDlgWidth) {
		m_minQuestionDlgWidth = minQuestionDlgWidth;
	}

	public void setUseTickDots(boolean useTickDots) {
		m_useTickDots = useTickDots;
	}

	public void setDisplayAccountType(boolean displayAccountType) {
		m_displayAccountType = displayAccountType;
	}

	public void setDisplayedQuotePanelHelp(boolean displayedQuotePanelHelp) {
		m_displayedQuotePanelHelp = displayedQuotePanelHelp;
	}

	public void setExtendedQuotePanel(boolean extendedQuotePanel) {
		m_extendedQuotePanel = extendedQuotePanel;
	}

	public void setDisabledAnimation(boolean disabledAnimation) {
		m_disabledAnimation = disabledAnimation;
	}

	public void setLastVersionPrompted(int lastVersionPrompted) {
		m_lastVersionPrompted = lastVersionPrompted;
	}

	public void setShowCloseIcon (boolean showCloseIcon) {
		m_showCloseIcon = showCloseIcon;
	}

	public void setConsolidateStatus (boolean consolidateStatus) {
		m_consolidateStatus = consolidateStatus;
	}

	public void setShowLegExecOnly(boolean showLegExecOnly) {
		m_showLegExecOnly = showLegExecOnly;
	}

	public void setShowMouseHotkeyTip(boolean showMouseHotkeyTip) {
		m_showMouseHotkeyTip = showMouseHotkeyTip;
	}

	public void setShowCustomerPanelInPecentage(boolean showCustomerPanelInPeprcentage) {
		m_showCustomerPanelInPecentage = showCustomerPanelInPeprcentage;
	}

	public void setShowCustomerPanelAsValue(boolean showCustomerPanelAsValue) {
		m_showCustomerPanelAsValue = showCustomerPanelAsValue;
	}

	public void setInTheMoneyColor(Color color) {
		m_inTheMoneyColor = color;
	}

	public void setOutOfTheMoneyColor(Color color) {
		m_outOfTheMoneyColor = color;
	}

	public void setShowPreviousDaysExecutions(boolean showPreviousDaysExecutions) {
		m_showPreviousDaysExecutions = showPreviousDaysExecutions;
	}

	public void setNewsColumnsAdded(boolean newsColumnsAdded) {
		m_newsColumnsAdded = newsColumnsAdded;
	}

	public void setPresetsColumnsAdded(boolean presetsColumnsAdded) {
		m_presetsColumnsAdded = presetsColumnsAdded;
	}

	public void setPennyPriceWand(boolean pennyPriceWand) {
		m_pennyPriceWand = pennyPriceWand;
	}

	public void setPennyPriceConfirmation(boolean pennyPriceConfirmation) {
		m_pennyPriceConfirmation = pennyPriceConfirmation;
	}

	public void setInstanRemovalBasketOrders(boolean instanRemovalBasketOrders) {
		m_instanRemovalBasketOrders = instanRemovalBasketOrders;
	}

	public void setPortfolioPageRemovedByUser(boolean portfolioPageRemovedByUser) {
		m_portfolioPageRemovedByUser = portfolioPageRemovedByUser;
	}

	public void setPortfolioPageRealizedPnlIntro(boolean portfolioPageRealizedPnlIntro) {
		m_portfolioPageRealizedPnlIntro = portfolioPageRealizedPnlIntro;
	}

	public void setScaleColumnsAdded(boolean scaleColumnsAdded) {
		m_scaleColumnsAdded = scaleColumnsAdded;
	}

	public void setComboExecColumnAdded(boolean comboExecColumnAdded) {
		m_comboExecColumnAdded = comboExecColumnAdded;
	}

	public void setExpandExecColumnAdded(boolean expandExecColumnAdded) {
		m_expandExecColumnAdded = expandExecColumnAdded;
	}

	public void setDrillDownColumn(int drillDownColumn) {
		m_drillDownColumn = drillDownColumn;
	}

	public void setOrderDialogStructure(String orderDialogStructure) {
		m_orderDialogStructure = orderDialogStructure;
	}

	public void setPositionColumnAutoAdded(boolean positionColumnAutoAdded) {
		m_positionColumnAutoAdded = positionColumnAutoAdded;
	}

	public void setUnrealizedPnlColumnAutoAdded(boolean unrealizedPnlColumnAutoAdded) {
		m_unrealizedPnlColumnAutoAdded = unrealizedPnlColumnAutoAdded;
	}

	public void setRealizedPnlColumnAutoAdded(boolean realizedPnlColumnAutoAdded) {
		m_realizedPnlColumnAutoAdded = realizedPnlColumnAutoAdded;
	}

	public void setDefaultOmsBasket(String defaultOmsBasket) {
		m_defaultOmsBasket = defaultOmsBasket;
	}

	public void setTriggerCompressedView(boolean triggerCompressedView) {
		m_triggerCompressedView = triggerCompressedView;
	}

	public void setShowZeroPosition(boolean showZeroPosition) {
		m_showZeroPosition = showZeroPosition;
	}

	public void setShowDVPZeroPosition(boolean showZeroPosition) {
		m_showDVPZeroPosition = showZeroPosition;
	}

	public void setShowAwayZeroPosition(boolean showZeroPosition) {
		m_showAwayZeroPosition = showZeroPosition;
	}

	public void setUsePeggedToPrimaryNotRelative(boolean usePeggedToPrimaryNotRelative) {
		m_usePeggedToPrimaryNotRelative = usePeggedToPrimaryNotRelative;
	}

	public void setExpireDateAdded(boolean expireDateAdded) {
		m_expireDateAdded = expireDateAdded;
	}

	public void setSettlingAdded(boolean settlingAdded) {
		m_settlingAdded = settlingAdded;
	}

	public void setKeyAdded(boolean keyAdded) {
		m_keyAdded = keyAdded;
	}

	public void setVolColumnsAdded(boolean volColumnsAdded) {
		m_volColumnsAdded = volColumnsAdded;
	}

	public void setOptionTraderVolColumnsAdded(boolean optionTraderVolColumnsAdded) {
		m_optionTraderVolColumnsAdded = optionTraderVolColumnsAdded;
	}

	public void setAutoCreateBlotterTicket(boolean autoCreateBlotterTicket) {
		m_autoCreateBlotterTicket = autoCreateBlotterTicket;
	}

	public void setAutoModifyTicket(boolean autoModifyTicket) {
		m_autoModifyTicket = autoModifyTicket;
	}

	public void setAutoEditOnFocus(boolean autoEditOnFocus) {
		m_autoEditOnFocus = autoEditOnFocus;
	}

	public void setDisableGUIAnimation(boolean disableGUIAnimation) {
		m_disableGUIAnimation = disableGUIAnimation;
	}

	public void setShowPricesOnVolatilityLayout(boolean showPrices) {
		m_showPricesOnVolatilityLayout = showPrices;
	}

	public void setPinMarketScanner(boolean pinMarketScanner) {
		m_pinMarketScanner = pinMarketScanner;
	}

	public void setSortTablesOnHeaderClick(boolean sortTablesOnHeaderClick) {
		m_sortTablesOnHeaderClick = sortTablesOnHeaderClick;
	}


	public void setShowQuickHeader(boolean showQuickHeader) {
		m_showQuickHeader = showQuickHeader;
	}

	public void setUseOldOrderView(boolean useOldOrderView) {
		m_useOldOrderView = useOldOrderView;
	}

	public void setShowOrderReversalTooltip(boolean showTooltip) {
		m_showOrderReversalTooltip = showTooltip;
	}


	public void setHistoricalVolatalityColumnAddedToQuotePanel(boolean historicalVolatalityColumnAddedToQuotePanel) {
		m_historicalVolatalityColumnAddedToQuotePanel = historicalVolatalityColumnAddedToQuotePanel;
	}

	public void setDisableExpandInlineEditor(boolean value) {
		m_disableExpandInlineEditor = value;
	}

	public void setShowHedgingIconWithSize(boolean showHedgingIconWithSize) {
		m_showHedgingIconWithSize = showHedgingIconWithSize;
	}

	public void setSuppressOthersAlerts(boolean suppressOthersAlerts) {
		m_suppressOthersAlerts = suppressOthersAlerts;
	}

	public void setShowMoreOptions(boolean showMoreOptions) {
		m_showMoreOptions = showMoreOptions;
	}

	public void setDisplayBuySellMousePointers(boolean value) {
		m_displayBuySellMousePointers = value;
	}

	public void setRapidStkEntry(String rapidStkEntry) {
		m_rapidStkEntry = rapidStkEntry;
	}

	public void setAutoAlignment(boolean autoAlignment) {
		m_autoAlignment = autoAlignment;
	}

	public void setFormatPricesWithCommas(boolean formatPricesWithCommas) {
		m_formatPricesWithCommas = formatPricesWithCommas;
	}

	public void setDisplayTradingClassForDerivatives(boolean value) {
		m_displayTradingClassForDerivatives = value;
	}

	/**
	 * Stores the value and pushes it straight to the WindowZOrderManager singleton so it takes
	 * effect without a restart.
	 */
	public void setCombineWindowsOnFocusChange(boolean value) {
		m_combineWindowsOnFocusChange = value;
		WindowZOrderManager.getInstance().setAppInFocus(m_combineWindowsOnFocusChange);
	}

	/**
	 * With flag zero, enabling group move also enables combine-on-focus (which updates
	 * WindowZOrderManager), while disabling leaves combine-on-focus unchanged; GroupMoveManager is
	 * then enabled or disabled. With a non-zero flag only the field is stored.
	 */
	public void setWindowsGroupMove(boolean value) {
		m_windowsGroupMove = value;

		if (Settings.flag == 0) {
			if (value) {
				setCombineWindowsOnFocusChange(value);
			}
			GroupMoveManager.getInstance().setEnabled(value);
		}
	}

	/**
	 * Uses the ClientContext singleton, not the context passed to applyUpgrade.
	 */
	private ClientContext getTradingContext() {
		return ClientContext.getInstance();
	}

	public void applyUpgrade(ClientContext context, UpgradeHistory history) {
		int flag = Settings.flag;
		// The stored DST flag is pushed into TimeZoneUtils before any branching, so it applies
		// even when the method returns early in setup mode.
		TimeZoneUtils.setAlwaysShowDST(m_alwaysShowDST);

		// The order-ref list is created before the order-ref memory is built from this object so
		// that it exists when the memory looks for it.
		if (flag == 0 && m_orderRefList == null) {
			m_orderRefList = new ArString();
		}

		// Rebuilt on every call, because the memory is transient and not restored with the stored
		// object.
		m_orderRefMemory = new OrderRefMemory(this);

		boolean legaAwareTradingSetupMode = context.isSetupMode();

		// With a non-zero flag the FX check runs only in setup mode; with flag zero setup mode
		// returns at once, so none of the default creation, layout initialization or upgrades
		// below happen.
		boolean checkFxPositions = legaAwareTradingSetupMode;
		if (flag == 0) {
			if (legaAwareTradingSetupMode)
				return;
			checkFxPositions = m_includeFxPositions;
		}

		if (checkFxPositions) {
			int buildno = context.getConfig().getBuildInfo().getBuildNumber();
			// Flag zero: FX positions are switched off when the build is below 865 and
			// UiConstants.fxPositionsBuild equals 865; e.g. build 800 clears the flag, build 900
			// keeps it. With a non-zero flag the test is build equality with 865.
			if (flag == 0 ? (buildno < 865 && UiConstants.fxPositionsBuild == 865) : buildno == 865) {
				m_includeFxPositions = false;
			}
		}

		// Defaults are created only when the field is null, so values already present on the
		// object are kept.
		if (flag == 0 && m_printPageSettings == null) {
			m_printPageSettings = PrintPageSettings.createDefault();
		}

		if (flag == 0 && m_execPrintColumMgr == null) {
			m_execPrintColumMgr = new ExecTableColumnMgr( new ExecTableColumnCollection() );
		}

		// Dereferences the manager, so it must exist by now; in the flag-zero path the previous
		// step guarantees that.
		m_execPrintColumMgr.setWinType( ExecTableColumnCollection.WinType.MAIN_WIN );


		// Create-if-null followed by initialize on each pass; the same pattern repeats for each
		// layout below.
		if (flag == 0 && m_marketValueLayout == null) {
			m_marketValueLayout = MarketValueLayoutFactory.create();
		}
		m_marketValueLayout.initialize();

		if (flag == 0 && m_mmBalanceLayout == null) {
			m_mmBalanceLayout = MMBalanceLayoutFactory.create();
		}
		m_mmBalanceLayout.initialize();

		// A new FX layout comes from the factory with PortfolioType.FX; an existing one is marked
		// FX with setFx(true) before init.
		if (flag == 0 && m_fxPortfolioLayout == null) {
			m_fxPortfolioLayout = PortfolioLayoutFactory.create(PortfolioType.FX);
		} else {
			m_fxPortfolioLayout.setFx(true);
		}
		m_fxPortfolioLayout.init();


		// When a standard portfolio layout already exists and the flag is zero, this branch calls
		// setFx(false) on the standard layout.
		if (flag == 0) {
			if (m_portfolioLayout == null) {
				m_portfolioLayout = PortfolioLayoutFactory.create(PortfolioType.STANDARD);
			} else {
				m_portfolioLayout.setFx(false);
			}
		} else {
			m_portfolioLayout.setFx(false);
		}
		// Both portfolio layouts are initialized after their FX marker is set, so init sees the
		// correct mode.
		m_portfolioLayout.init();

		if (flag == 0 && m_portfolioMktValueLayout == null) {
			m_portfolioMktValueLayout = MarketValueLayoutFactory.create();
		}
		m_portfolioMktValueLayout.initialize();

		if (flag == 0 && m_summaryLayout == null) {
			m_summaryLayout = SummaryLayout.createDefault();
		}
		m_summaryLayout.init();

		if (flag == 0 && m_marketValueSummaryLayout == null) {
			// Uses the shared instance from getInstance rather than a fresh object.
			m_marketValueSummaryLayout = MarketValueSummaryLayout.getInstance();
		}
		m_marketValueSummaryLayout.init();

		// The alarms file is read only when the container is newly created here; an existing
		// container keeps its contents and is not merged with the file.
		if (flag == 0 && m_arAlarms == null) {
			Log.log("creating new alarms container");
			m_arAlarms = new ArAlarms();

			loadAlarms(context);
		}

		// As with alarms, the clearing-rule file is loaded only when this container is created;
		// loadClearingRules may replace it again.
		if (flag == 0 && m_clearingRuleList == null) {
			Log.log("creating new clearing list container");
			m_clearingRuleList = new ClearingRuleList();

			loadClearingRules(context);
		}

		// With flag zero the sorter map is loaded only when created here; with a non-zero flag
		// loadSorterMap runs on every pass.
		if (flag == 0) {
			if (m_mapSecTypeToSorter == null) {
				Log.log("creating new sec type sorter container");
				m_mapSecTypeToSorter = new MapSecTypeToSorter();

				loadSorterMap(context);
			}
		} else {
			loadSorterMap(context);
		}

		// This local is reused three times: as the pages-upgrade skip flag, then the auto-edit
		// skip flag, then the stored auto-resize setting handed to TableAutoResizer.
		boolean upgradeCompletedToVer = history.skipsPagesUpgrade();
		if (flag == 0) {
			if (!upgradeCompletedToVer) {
				// One-time upgrade: the first time, page sorting is turned off and the history
				// records it, so later passes keep whatever the user chose afterwards.
				if (!history.isInsertPagesSortedUpgraded()) {
					m_insertPagesSorted = false;

					history.setInsertPagesSortedUpgraded(true);
				}
			}

			upgradeCompletedToVer = history.skipsAutoEditUpgrade();
		}

		if (flag == 0) {
			if (!upgradeCompletedToVer) {
				// Same one-time pattern for auto-edit-on-focus, guarded by its own history marker.
				if (!history.isAutoEditOnFocusUpgraded()) {

					m_autoEditOnFocus = false;

					history.setAutoEditOnFocusUpgraded(true);
				}
			}

			// Pushes the stored grid-line and row-brightness values into their global holders and
			// resynchronizes the average-price helper, so existing tables use this object's
			// values.
			TableGridLines.setVisible(m_displayTableGridLines);
			RowBrightness.setLevel(m_rowBrightnessLevel);
			AveragePriceHelper.INSTANCE.sync();
			upgradeCompletedToVer = m_autoResizeColumns;
		}

		// With flag zero this passes m_autoResizeColumns; otherwise it passes the pages-upgrade
		// skip result from history.
		TableAutoResizer.setEnabled(upgradeCompletedToVer);

		if (flag == 0 && m_customerAccountList == null) {
			m_customerAccountList = new ArString();
		}
		// Built after the setup-mode return point, so unlike the order-ref memory it stays null if
		// setup mode ended the method early.
		m_customerAccountMemory = new CustomerAccountMemory(this);

		// upgradeStep starts as 1 when history asks for a tick-color upgrade; in the flag-zero
		// path it is replaced by m_version and minVersion becomes 2, so the build check below runs
		// for objects stored before version 2.
		int upgradeStep = history.needsTickColorUpgrade() ? 1 : 0;
		int minVersion = 1;
		if (flag == 0) {
			// One-time switch of both tick background colors to the alternate palette, recorded in
			// history so it does not repeat.
			if (upgradeStep != 0 && !history.isTickColorsUpgraded()) {
				m_uptickBgColor = ColorPalette.altUptickBackground;
				m_downtickBgColor = ColorPalette.altDowntickBackground;

				history.setTickColorsUpgraded(true);
			}

			if (!history.skipsPnlUpgrade()) {
				// Precondition: the default layout's column at index 15 must be a PAndLColumn or
				// the cast throws; a null column leaves the stored P&L option untouched.
				PAndLColumn pnlcol = (PAndLColumn) ColumnRegistry.defaultColumns.getLayout().getColumns().getColumn(15);
				if (pnlcol != null) {
					// The column stores an exclusion flag, so it is inverted: excluding the
					// opening position means m_includeOpeningPositionInPnL becomes false.
					boolean pandlopt = !pnlcol.isExcludingOpeningPosition();
					m_includeOpeningPositionInPnL = pandlopt;
				}
			}

			if (LocaleSupport.isActive()) {
				if (!getTradingContext().getConfig().getFontSettings().isFontUpgraded()) {

					// Runs at most once per font settings: the upgraded marker is set only when
					// the name matches, and then the font moves to the toolbar font at size 10.
					if (Log.isEqual("Verdana", m_fontName)) {
						getTradingContext().getConfig().getFontSettings().setFontUpgraded(true);

						m_fontName = BaseToolbar.fontName;
						m_fontSize = 10;
					}
				}
			}

			// Objects stored before version 1 derive the as-value option as the opposite of the
			// percentage option, e.g. percentage true gives as-value false.
			if (m_version < 1) {
				m_showCustomerPanelAsValue = !m_showCustomerPanelInPecentage;
			}

			upgradeStep = m_version;
			minVersion = 2;
		}

		if (upgradeStep < minVersion) {
			int buildno = context.getConfig().getBuildInfo().getBuildNumber();
			// Flag zero: tick dots are turned off when the build is below 914 or equals 9999; with
			// a non-zero flag the test is equality with 914.
			if (flag == 0 ? (buildno < 914 || buildno == 9999) : buildno == 914) {
				m_useTickDots = false;
			}
		}

		// Either the welcome check or an enabled group move forces combine-on-focus on before both
		// window managers receive the final values.
		if (WelcomeChecker.wantsCombinedWindows(context)) {
			m_combineWindowsOnFocusChange = true;
		}
		if (flag == 0 && m_windowsGroupMove) {
			m_combineWindowsOnFocusChange = true;
		}
		WindowZOrderManager.getInstance().setAppInFocus(m_combineWindowsOnFocusChange);
		GroupMoveManager.getInstance().setEnabled(m_windowsGroupMove);

		// Recomputed from the default ini file on each pass that reaches here, overriding whatever
		// this transient field held.
		m_useOSTitlePane = IniFile.isUseOSTitlePane(IniFile.getDefault());

		if (flag == 0) {
			// The status bar receives the stored display flags only when the main window and its
			// status bar already exist; otherwise they are applied later by whoever builds it.
			if (context.getMainWindow() != null) {
				StatusBarComponent statusBar = context.getMainWindow().getStatusBar();
				if (statusBar != null) {
					context.getMainWindow().getStatusBar().setActionButtonsDisplay(m_statusBarActionButtonsDisplay);
					context.getMainWindow().getStatusBar().setMiniIconsDisplay(m_statusBarMiniIconsDisplay);
				}
			}

			// Applies this object's settings to the custom title pane.
			BladeTitlePane.applySettings(this);

			// Stamps the current version so the version-gated steps above are skipped on later
			// passes over this object.
			m_version = VERSION;
		}
	}

	public void setAlwaysShowDST(boolean showDST) {
		// Change-detect pattern: with flag zero the value is stored and listeners fire only when
		// it differs; with a non-zero flag listeners fire without storing. TimeZoneUtils is not
		// called here; applyUpgrade pushes the stored value there.
		boolean changed = m_alwaysShowDST != showDST;

		if (Settings.flag == 0) {
			m_alwaysShowDST = showDST;
			if (!changed) {
				return;
			}
		}
		fireStateChanged();
	}

	public void syncWindowsGroupMove() {
		final SessionFlags session = this.getTradingContext().getSessionFlags();
		// Group move is enabled when the session allows either group move or linked windows; any
		// other case disables it, which does not turn combine-on-focus back off.
		if (Settings.flag == 0 && (session.isGroupMoveEnabled() || session.isLinkedWindowsEnabled())) {
			setWindowsGroupMove(true);
		}
		else {
			setWindowsGroupMove(false);
		}
	}

	public void setInsertPagesSorted(boolean insertPagesSorted) {
		m_insertPagesSorted = insertPagesSorted;

		// Turning sorting on sorts existing pages immediately through the page manager's sort
		// action with the "ALL" command, but only once the context is initialized; any failure is
		// logged and the flag stays set. Turning it off only stores the flag.
		if (insertPagesSorted) {
			if (Settings.flag != 0 || getTradingContext().isInitialized()) {
				try {
					getTradingContext().getPageManager().getActions().getSortAction().actionPerformed(new ActionEvent(getTradingContext().getPageManager(), 0, "ALL"));
				} catch (Exception e) {
					Log.log("Unable to sort pages");
				}
			}
		}
	}

	public void setRowBrightnessLevel(int rowBrightnessLevel) {
		// Same level is a no-op. No range check is made, and the color methods index their tables
		// with this level, so values outside 0..4 make them throw.
		if (m_rowBrightnessLevel != rowBrightnessLevel) {
			m_rowBrightnessLevel = rowBrightnessLevel;

			RowBrightness.setLevel(m_rowBrightnessLevel);

			// Repaint is queued through TableTaskRunner so open tables redraw with the new
			// brightness.
			TableTaskRunner.run(new TableRepainter(this));
		}
	}

	/** Avg Price precision controls */
	public int getAvgPricePrecision(AveragePriceFormater.TYPE type) {
		// Flag zero: GENERIC returns m_avgPricePrecision (default 3), BLOTTER returns
		// m_blotterAvgPricePrecision (default 5), any other type returns 2. With a non-zero flag
		// GENERIC maps to the blotter value.
		AveragePriceFormater.TYPE expected = AveragePriceFormater.TYPE.GENERIC;
		if (Settings.flag == 0) {
			if (type == expected)
				return m_avgPricePrecision;
			expected = AveragePriceFormater.TYPE.BLOTTER;
		}
		return (type == expected) ? m_blotterAvgPricePrecision : 2;
	}

	public void setAvgPricePrecision(AveragePriceFormater.TYPE type, int precision) {
		// Mirrors the getter's type mapping; a type with no stored field is silently ignored, and
		// precision is not range-checked.
		AveragePriceFormater.TYPE expected = AveragePriceFormater.TYPE.GENERIC;
		if (Settings.flag == 0) {
			if (type == expected) {
				m_avgPricePrecision = precision;
				return;
			}
			expected = AveragePriceFormater.TYPE.BLOTTER;
		}
		if (type == expected)
			m_blotterAvgPricePrecision = precision;
	}

	public void setColorCodePnl (boolean colorCodePnl) {
		m_colorCodePnl = colorCodePnl;

		// Every open table is refreshed so the new P&L coloring is visible at once; the color and
		// tooltip setters below follow the same pattern.
		getTradingContext().getTableManager().refreshAll();
	}

	/** set color of tick up background */
	public void setUptickBgColor(Color color) {
		// Callers must pass a non-null color; it is used as stored.
		m_uptickBgColor = color;

		getTradingContext().getTableManager().refreshAll();
	}

	/** set color of tick down background */
	public void setDowntickBgColor(Color color) {
		m_downtickBgColor = color;

		getTradingContext().getTableManager().refreshAll();
	}

	/** determines whether volume tooltip should be shown */
	public void setShowVolTip (boolean showVolTip) {
		m_showVolTip = showVolTip;

		getTradingContext().getTableManager().refreshAll();
	}

	/** determines whether volume order status tooltip should be shown */
	public void setShowOrderStatusTip (boolean showOrderStatusTip) {
		m_showOrderStatusTip = showOrderStatusTip;

		getTradingContext().getTableManager().refreshAll();
	}

	/** determines whether timestamp tooltip should be shown */
	public void setShowTimeStampTip(boolean showTimeStampTip) {
		m_showTimeStampTip = showTimeStampTip;

		getTradingContext().getTableManager().refreshAll();
	}

	public void setHighlightHighLow(boolean highlightHighLow) {
		m_highlightHighLow = highlightHighLow;

		getTradingContext().getTableManager().refreshAll();
	}


	public void setIncludeOpeningPositionInPnL(boolean value) {
		// Only a real change triggers work: the workspace P&L is recalculated first so the table
		// refresh that follows shows new numbers. Requires the main window to exist.
		if (value != m_includeOpeningPositionInPnL) {
			m_includeOpeningPositionInPnL = value;

			getTradingContext().getMainWindow().getWorkspace().recalcPnl();
			refreshTableViews();
		}
	}

	public void setUseOSTitlePane(final boolean value) {
		// With flag zero nothing happens when the value is unchanged. The field is not assigned
		// here; assignUseOSTitlePane lets other classes in this package set it once the switch is
		// done.
		if (Settings.flag != 0 || value != m_useOSTitlePane) {
			LookAndFeelSwitcher.switchTitlePane(value, new TitlePaneUpdater(this, value));
		}
	}

	public void setLargeMenuText(boolean value) {
		// Listeners are notified only when the value actually changes.
		if (value != m_largeMenuText) {
			m_largeMenuText = value;

			fireStateChanged();
		}
	}

	public void setRoundValues(boolean value) {
		// Same recalc-then-refresh order as setIncludeOpeningPositionInPnL.
		if (value != m_roundValues) {
			m_roundValues = value;

			getTradingContext().getMainWindow().getWorkspace().recalcPnl();
			refreshTableViews();
		}
	}

	private void refreshTableViews() {
		ClientContext tradingContext = getTradingContext();

		// Refreshes all managed tables, then the executions panel's controller, which is skipped
		// with flag zero when the panel has none.
		tradingContext.getTableManager().refreshAll();
		ExecTableController etc = tradingContext.getMainWindow().getExecutionsPanel().getController();
		if (Settings.flag != 0 || etc != null)
			etc.refresh();
	}

	/** init layout managers and column layouts */
	public void initLayouts() {
		// With flag zero a missing quote manager and a missing watch-list manager are each
		// created, so a repeated call keeps existing managers and only rewires them.
		int flag = Settings.flag;
		ArLayout layoutToCheck = m_layoutMgr;
		if (flag == 0) {
			if (m_layoutMgr == null)
				m_layoutMgr = new ArLayout();
			layoutToCheck = m_watchListLayoutMgr;
		}
		if (layoutToCheck == null)
			m_watchListLayoutMgr = new QuoteMatrixLayoutMgr();

		/** init io context for various layouts */
		ClientContext tradingContext = getTradingContext();
		// Contexts are set on every call, before the column layouts are initialized with both
		// managers.
		m_layoutMgr.setContext(tradingContext);
		m_watchListLayoutMgr.setContext(tradingContext);

		if (flag == 0 && m_scannerLayoutConfig == null)
			m_scannerLayoutConfig = new ScannerLayoutConfig();
		m_scannerLayoutConfig.setContext(tradingContext);
		// Registers the scanner config with the shared registry on each call.
		ScannerLayoutRegistry.getInstance().register(m_scannerLayoutConfig);

		if (flag == 0 && m_columnLayouts == null)
			m_columnLayouts = new ArColumnLayout();
		m_columnLayouts.init(tradingContext, m_layoutMgr, m_watchListLayoutMgr);

		// Layouts are applied to the workspace except in setup mode (flag zero), which needs a
		// main window with a workspace.
		if (flag != 0 || !tradingContext.isSetupMode())
			tradingContext.getMainWindow().getWorkspace().applyLayouts(m_layoutMgr, m_columnLayouts);
	}

	/**
	 * Flag zero: a binary alarms file takes precedence; only when it is missing is path + ".xml"
	 * tried. Whichever file is read, its alarms are appended to m_arAlarms, which must already
	 * exist.
	 */
	private void loadAlarms(ClientContext context) {
		int flag = Settings.flag;

		String alarmsPath = context.getAlarmsFilePath();
		boolean exists = FileUtils.exists(alarmsPath);
		if (flag == 0) {
			if (exists) {
				ObjectInputStream in = null;
				try {
					in = new ObjectInputStream(new FileInputStream(context.getAlarmsFilePath() ) );
					Alarms alarms = null;
					// Reads Alarms objects one after another until a null object or the end of the
					// stream; reaching the end raises EOFException, which is the normal way out
					// and is ignored.
					while( (alarms = (Alarms)in.readObject()) != null) {
						m_arAlarms.add(alarms);
					}
					in.close();
				} catch (EOFException eofe) {
					// ignore
				} catch (Exception ex) {
					// Any other read error is logged; alarms read before the error stay in the
					// container.
					Log.log("Error - " + ex);
				} finally {
					try {
						if (in != null)
							in.close();
					} catch (Exception ex) {
					}
				}
				// Returns after the binary attempt whether or not it succeeded, so the XML file is
				// not tried as a fallback for a corrupt binary file.
				return;
			}

			String alarmsXMLPath = alarmsPath+".xml";
			exists = FileUtils.exists(alarmsXMLPath);
		}

		if (exists) {
			try {
				File alarmsXMLFile = new File(alarmsPath+".xml");
				FileInputStream fis = new FileInputStream(alarmsXMLFile);
				ArAlarms newAlarms = new ArAlarms();
				// XML alarms are parsed into a separate container and then appended, so a parse
				// error leaves m_arAlarms unchanged.
				XmlParser.parse(newAlarms, fis);
				m_arAlarms.addAll(newAlarms);
				return;
			} catch (Exception e) {
				Log.err(e);
				if (flag == 0) {
					return;
				}
			}
		}

		// Reached when neither file exists, or with a non-zero flag after a failed XML read.
		Log.log("no alarms file");
	}

	private void loadClearingRules(ClientContext context) {
		int flag = Settings.flag;

		String clearingRulePath = context.getClearingRulesFilePath();
		boolean exists = FileUtils.exists(clearingRulePath);
		// Same binary-then-XML order as loadAlarms, but the loaded list replaces
		// m_clearingRuleList instead of being appended.
		if (flag == 0) {
			if (exists) {
				try {
					FileInputStream fis = new FileInputStream(clearingRulePath);
					ObjectInputStream in = new ObjectInputStream(fis);
					m_clearingRuleList = (ClearingRuleList)in.readObject();
					in.close();
					// A null object in the file falls back to an empty list, so the field is never
					// left null by this path.
					if (m_clearingRuleList == null) {
						Log.log("failed to load clearing rule from file [" + clearingRulePath + "]");
						m_clearingRuleList = new ClearingRuleList();
					}
				} catch (Exception ex) {
					// On a read error the list created by applyUpgrade stays in place, empty.
					Log.warn(ex);
				}
				return;
			}

			String clearingRuleXMLPath = clearingRulePath+".xml";
			exists = FileUtils.exists(clearingRuleXMLPath);
		}

		if (exists) {
			try {
				File clearingRuleXMLFile = new File(clearingRulePath+".xml");
				FileInputStream fis = new FileInputStream(clearingRuleXMLFile);
				// The field is replaced before parsing, so an XML error leaves a fresh, possibly
				// partly filled list.
				m_clearingRuleList = new ClearingRuleList();
				XmlParser.parse(m_clearingRuleList, fis);
				return;
			} catch (Exception e) {
				Log.err(e);
				if (flag == 0) {
					return;
				}
			}
		}

		Log.log("no clearing rule file");
	}

	private void loadSorterMap(ClientContext context) {
		String clearingRulePath = context.getSorterMapFilePath();
		String message = clearingRulePath;
		// Only the binary file is read; there is no XML fallback for the sorter map. With a
		// non-zero flag the method only logs the path.
		if (Settings.flag == 0) {
			if (FileUtils.exists(clearingRulePath)) {
				try {
					m_mapSecTypeToSorter = (MapSecTypeToSorter) new ObjectInputStream( new FileInputStream(clearingRulePath)).readObject();
				} catch (Exception ex) {
					Log.log("Error reading SecDefSettings file - " + ex);
				}
				// A failed read leaves the map applyUpgrade created; this fallback only fills in a
				// map when the field is null, e.g. the file held a null object.
				if (m_mapSecTypeToSorter == null) {
					Log.log("failed to load sorter map from file [" + clearingRulePath + "]");
					m_mapSecTypeToSorter = new MapSecTypeToSorter();
				}
				return;
			}
			message = "no sorter map file";
		}

		Log.log(message);
	}

	/** return portfolio layout  */
	public PortfolioLayout getPortfolioLayout() {
		// Each get registers the layout with the account manager's layout tracker, so even a read
		// has a side effect and needs the context's account manager; the other tracked getters
		// below work the same way.
		getTradingContext().getAccountManager().getLayoutTracker().trackPortfolioLayout(m_portfolioLayout);
		return m_portfolioLayout;
	}

	/** return fx portfolio layout  */
	public PortfolioLayout getFxPortfolioLayout() {
		getTradingContext().getAccountManager().getLayoutTracker().trackFxPortfolioLayout(m_fxPortfolioLayout);
		return m_fxPortfolioLayout;
	}

	/** return portfolio market value layout  */
	public MarketValueLayout getPortfolioMktValueLayout() {
		getTradingContext().getAccountManager().getLayoutTracker().trackPortfolioMktValueLayout(m_portfolioMktValueLayout);
		return m_portfolioMktValueLayout;
	}

	/** return market value layout */
	public MarketValueLayout getMarketValueLayout() {
		getTradingContext().getAccountManager().getLayoutTracker().trackMarketValueLayout(m_marketValueLayout);
		return m_marketValueLayout;
	}

	/* return margin / maintanence layout */
	public MMBalanceLayout getMmBalanceLayout() {
		getTradingContext().getAccountManager().getLayoutTracker().trackMMBalanceLayout(m_mmBalanceLayout);
		return m_mmBalanceLayout;
	}

	/* return summary layout */
	public SummaryLayout getSummaryLayout() {
		// Unlike the neighbouring layout getters, this one does not register with the layout
		// tracker.
		return m_summaryLayout;
	}

	/* return market value summary layout */
	public MarketValueSummaryLayout getMarketValueSummaryLayout() {
		getTradingContext().getAccountManager().getLayoutTracker().trackMarketValueSummaryLayout(m_marketValueSummaryLayout);
		return m_marketValueSummaryLayout;
	}

	public void setColorOptions(boolean isOptionColored) {
		m_colorOptions = isOptionColored;
	}

	/** displays quotes of an underlying with options as bold */
	public void setDisplayStocksWithOptsInBold(boolean selectedColorBolder) {
		m_displayStocksWithOptsInBold = selectedColorBolder;

		// Quotes are repainted right away so bold styling changes without reopening windows.
		getTradingContext().getQuoteWindow().repaintQuotes();
	}

	/** displays workspace titlebar text */
	public void setTitlebarText( String titlebarText ) {
		m_titlebarText = titlebarText;

		// Listeners are notified later on the event queue rather than synchronously as in the
		// other notifying setters.
		fireStateChangedLater();
	}

	/** fires state change when awt thread is free */
	public void fireStateChangedLater() {
		// StateChangeNotifier receives this object and is queued through Log.invokeLater.
		Log.invokeLater(new StateChangeNotifier(this));
	}

	private void refreshLookAndFeel() {
		// Reached from outside only through refreshLookAndFeelOf.
		LookAndFeelManager.getInstance().refresh();
	}

	public void setIncludeFxPositions( boolean isIncludeFxPositions ) {
		// With flag zero the value is stored and listeners fire only on a real change; the next
		// three setters repeat this pattern for their own fields.
		boolean changed = m_includeFxPositions != isIncludeFxPositions;

		if (Settings.flag == 0) {
			m_includeFxPositions = isIncludeFxPositions;
			if (!changed) {
				return;
			}
		}
		fireStateChanged();
	}

	public void setShowSymbolForDerivatives( boolean value ) {
		boolean changed = m_showSymbolForDerivatives != value;

		if (Settings.flag == 0) {
			m_showSymbolForDerivatives = value;
			if (!changed) {
				return;
			}
		}
		fireStateChanged();
	}

	public void setShowComboTypeInFrontOfDescription( boolean value ) {
		boolean changed = m_showComboTypeInFrontOfDescription != value;

		if (Settings.flag == 0) {
			m_showComboTypeInFrontOfDescription = value;
			if (!changed) {
				return;
			}
		}
		fireStateChanged();
	}

	public void setDoNotPromptForMdSubscr(boolean doNotPromptForMdSubscr) {
		boolean changed = m_doNotPromptForMdSubscr != doNotPromptForMdSubscr;

		if (Settings.flag == 0) {
			m_doNotPromptForMdSubscr = doNotPromptForMdSubscr;
			if (!changed) {
				return;
			}
		}
		fireStateChanged();
	}

	public void setDisplayTrueTickVolume(boolean displayTrueTickVolume) {
		boolean changed = m_displayTrueTickVolume != displayTrueTickVolume;

		if (Settings.flag == 0) {
			m_displayTrueTickVolume = displayTrueTickVolume;
			if (!changed) {
				return;
			}
		}
		fireStateChanged();
	}

	public void setShowToolbarOnDetachedPages( boolean isShowToolbar ) {
		m_showToolbarOnDetachedPages = isShowToolbar;

		// Refreshes detached toolbars so the change shows on already detached pages.
		ToolbarDetacher.refresh();
	}

	public void setAllowDetachPages(boolean isAllowDetachPages) {
		m_allowDetachPages = isAllowDetachPages;

		// Disabling detaching (flag zero) docks execution and scanner tabs back and closes their
		// pages; enabling only stores the flag.
		if (Settings.flag != 0 || !m_allowDetachPages) {
			cleanUpDetachedPages();
		}
	}

	public void setDisplayTableGridLines(boolean showGridLines) {
		// With flag zero an unchanged value is a no-op; otherwise the new value is stored and
		// pushed to the global TableGridLines switch.
		boolean value = m_displayTableGridLines;
		if (Settings.flag == 0) {
			if (value == showGridLines) {
				return;
			}
			m_displayTableGridLines = showGridLines;
			value = m_displayTableGridLines;
		}

		TableGridLines.setVisible(value);
	}

	private void cleanUpDetachedPages() {
		int flag = Settings.flag;
		// Walks every node of the desktop window tree; pages are collected into a set and disposed
		// only after the walk, so the tree is not changed during iteration and a page with several
		// moved tabs is disposed once.
		NodeIterator iter = getTradingContext().getMainWindow().getDesktop().getWindowTree().iterator();
		Set<DetachedPage> pagesToClose = new HashSet<>();
		nodes:
		while (true) {
			boolean hasNode = iter.hasNext();
			scan:
			while (true) {
				if (hasNode) {
					TradeComponent comp = iter.next().getComponent();
					boolean isPage = comp instanceof DetachedPage;
					// With flag zero only detached pages that are not the main trade component are
					// examined.
					if (flag == 0 ? (isPage && !(comp instanceof MainTradeComponent)) : !isPage) {
						DetachedPage page = (DetachedPage)comp;
						// Tabs are visited from last to first so removing one does not shift the
						// indexes of tabs not yet visited.
						for (int i = page.getTabs().getCount() - 1; i >= 0; i--) {
							Tab tab = page.getTabs().getTab(i);
							boolean execTab = tab instanceof ExecutionRowItem;
							if (flag != 0) {
								hasNode = execTab;
								continue scan;
							}
							// Execution and scanner tabs are docked back into the main window;
							// their page is marked for disposal even if it still holds other tabs.
							if (execTab || tab instanceof ScannerMarker) {
								page.removeTab(tab);
								getTradingContext().getPageManager().dock(tab, DockPosition.DOCKED);
								pagesToClose.add(page);
							}
						}
					}
					if (flag == 0) {
						continue nodes;
					}
				}

				// Runs once the iterator is exhausted; each collected page is disposed and the
				// method ends.
				for (DetachedPage page : pagesToClose) {
					page.dispose();
					if (flag != 0) {
						break;
					}
				}
				return;
			}
		}
	}

	public Color brightenColor(Color color) {
		// Equivalent to brightenColorByLevel with offset 0, e.g. level 1 uses pair {25,260}.
		return brightenColorByLevel(color, 0);
	}

	public Color brightenColorByLevel(Color color, int levelOffset) {
		// Index is level plus offset; example level 2 with offset 1 reads row 3, {70,245}. The sum
		// must stay within 0..4.
		return ColorUtils.adjust(color, BRIGHTEN_COLOR_MAP[m_rowBrightnessLevel + levelOffset][0], BRIGHTEN_COLOR_MAP[m_rowBrightnessLevel + levelOffset][1]);
	}


	public Color darkenColor(Color color) {
		// Reads the brightness table from the opposite end: index = 5 - level - 1, so level 0 uses
		// row 4 and level 1 uses row 3, {70,245}.
		int offset = BRIGHTEN_COLOR_MAP.length - m_rowBrightnessLevel - 1;
		return ColorUtils.adjust(color, BRIGHTEN_COLOR_MAP[offset][0], BRIGHTEN_COLOR_MAP[offset][1]);
	}

	public Color getAlternationColor(Color baseColor, boolean highlighted) {
		// Flag zero: a plain row is scaled by the factor for the current level; a highlighted row
		// uses the same factor except at level 0, where it takes index 1 (0.97) so it differs from
		// an unscaled plain row at 1.0. Example: level 3 gives 0.93 for both.
		int value = highlighted ? 1 : 0;
		if (Settings.flag == 0) {
			if (value == 0) {
				return ColorUtils.scale(baseColor, ALTERNATION_COLOR_MAP[m_rowBrightnessLevel]);
			}
			value = m_rowBrightnessLevel;
		}
		if (value == 0) {
			return ColorUtils.scale(baseColor, ALTERNATION_COLOR_MAP[1]);
		}
		else {
			return ColorUtils.scale(baseColor, ALTERNATION_COLOR_MAP[m_rowBrightnessLevel]);
		}
	}

	public Color getAlternationBackgroundColor() {
		// Table background scaled by the level's factor, e.g. level 1 gives 0.97 of
		// ColorPalette.tableBackground.
		return ColorUtils.scale(ColorPalette.tableBackground, ALTERNATION_COLOR_MAP[m_rowBrightnessLevel]);
	}

	/**
	 * Turn on/off the column auto resize functionality for all tables in this workspace
	 */
	public void setAutoResizeColumns( boolean autoResizeColumns ) {
		m_autoResizeColumns = autoResizeColumns;
		// Pushes to the global TableAutoResizer, which affects every table at once.
		TableAutoResizer.setEnabled( autoResizeColumns );
	}

	/**
	 * Turn on/off column tips functionality for all tables in this workspace
	 */
	public void setColumnTips( boolean columnTips ) {
		m_columnTips = columnTips;
		// Writes the static TableColumnTips.enabled switch, shared by all tables.
		TableColumnTips.enabled = columnTips;
	}

	public void addChangeListener(ChangeListener listener) {
		m_listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		m_listeners.remove(listener);
	}

	private void fireStateChanged() {
		// Notifies synchronously on the caller's thread with one shared event; with flag zero
		// every listener is called. Listeners must not add or remove listeners during
		// notification, because the HashSet is being iterated.
		ChangeEvent ev = new ChangeEvent(this);
		for (ChangeListener next : (Set<ChangeListener>) m_listeners) {
			next.stateChanged(ev);
			if (Settings.flag != 0) {
				break;
			}
		}
	}

	/** The layouts of the quote pages and matrices; started on first use */
	public ArLayout getQuoteLayouts() {
		// Lazy start: the first call runs the full initLayouts, which also wires the other layouts
		// and may apply them to the workspace.
		if (m_layoutMgr == null)
			initLayouts();
		return m_layoutMgr;
	}

	/**
	 * Package-level accessors below expose private fields and methods of a given instance to other
	 * classes in belvalio.
	 */
	static ArString getOrderRefList(UISettings settings) {
		return settings.m_orderRefList;
	}

	static ArString getCustomerAccountList(UISettings settings) {
		return settings.m_customerAccountList;
	}

	static boolean assignUseOSTitlePane(UISettings settings, boolean value) {
		// The assignment expression returns the value just stored.
		return settings.m_useOSTitlePane = value;
	}

	static void fireStateChangedOf(UISettings settings) {
		settings.fireStateChanged();
	}

	static void refreshLookAndFeelOf(UISettings settings) {
		settings.refreshLookAndFeel();
	}

	/** The page layouts. */
	public java.util.List getAll() {
		// Dereferences m_layoutMgr without lazy creation, so initLayouts or getQuoteLayouts must
		// have run first.
		return m_layoutMgr.getAll();
	}
}
