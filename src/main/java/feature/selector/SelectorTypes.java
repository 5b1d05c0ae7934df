package feature.selector;

/**
 * The selectable features named by the menus and the order entry panel.
 */
public final class SelectorTypes {
    /**
     * The key strings are what features are matched by, as in SelectorRegistration; changing one
     * breaks matching with features that carry the old key. NON-NLS marks a string as not for
     * translation.
     */
    public static final SelectionItem NEWS = new SelectionItem("News"); //$NON-NLS-1$
    public static final SelectionItem RISK_NAVIGATOR = new SelectionItem("Risk_Navigator"); //$NON-NLS-1$
    public static final SelectionItem BORROW_SIZE = new SelectionItem("Borrow_Size"); //$NON-NLS-1$
    public static final SelectionItem DISCONNECT = new SelectionItem("Disconnect"); //$NON-NLS-1$
    /** the selector of the account, by its id */
    public static final SelectionItem Id = new SelectionItem("Id"); //$NON-NLS-1$
    public static final SelectionItem EDIT_DIVIDENDS = new SelectionItem("Edit_Dividends"); //$NON-NLS-1$
    public static final SelectionItem IMPORT_EXPORT = new SelectionItem("Import_Export"); //$NON-NLS-1$
    public static final SelectionItem OPEN_CHART = new SelectionItem("Open_Chart"); //$NON-NLS-1$
    public static final SelectionItem CUSTOMER_PANEL = new SelectionItem("Customer_Panel"); //$NON-NLS-1$
    public static final SelectionItem DISCRETIONARY_AMT = new SelectionItem("Discretionary_Amount"); //$NON-NLS-1$
    public static final SelectionItem LMT_PRICE_OFFSET = new SelectionItem("Limit_Price_Offset"); //$NON-NLS-1$
    public static final SelectionItem STOP_PRICE = new SelectionItem("Stop_Price"); //$NON-NLS-1$
    public static final SelectionItem TRIGGER_PRICE = new SelectionItem("Trigger_Price"); //$NON-NLS-1$
    public static final SelectionItem TRIGGER_METHOD = new SelectionItem("Trigger_Method"); //$NON-NLS-1$
    public static final SelectionItem EXERCISE = new SelectionItem("Exercise");
    public static final SelectionItem REBALANCE = new SelectionItem("Rebalance");
    public static final SelectionItem COMBINED_DEPTH = new SelectionItem("Combined_Depth");

    public static final SelectionItem TOOLS_MENU = new SelectionItem("Tools_Menu"); //$NON-NLS-1$
    public static final SelectionItem SNAPSHOT = new SelectionItem("Snapshot"); //$NON-NLS-1$

    public static final SelectionItem GENERAL = new SelectionItem("General"); //$NON-NLS-1$
    public static final SelectionItem NYSE_PRIORITY = new SelectionItem("Nyse_Priority"); //$NON-NLS-1$
    public static final SelectionItem OCA_GROUP = new SelectionItem("Oca_Group"); //$NON-NLS-1$
    public static final SelectionItem COMBO_EXEC_PRICE = new SelectionItem("Combo_Exec_Price"); //$NON-NLS-1$

    /**
     * These arrays come after the items they hold: static fields initialize in textual order, so
     * placed above them they would hold nulls.
     */
    public static final SelectionItem[] LMT_PRICE_OFFSET_ITEMS = { LMT_PRICE_OFFSET };
    public static final SelectionItem[] STOP_PRICE_ITEMS = { STOP_PRICE };
    public static final SelectionItem[] TRIGGER_PRICE_ITEMS = { TRIGGER_PRICE, TRIGGER_METHOD };
    public static final SelectionItem BOND_YIELD = new SelectionItem("Bond_Yield"); //$NON-NLS-1$

    /** the deep book window's selector */
    public static final SelectionItem DEEP_BOOK = new SelectionItem("Deep_Book"); //$NON-NLS-1$

    /** the rows' menus' quick actions that a feature may turn off */
    public static final SelectionItem CHART = new SelectionItem("New_Chart"); //$NON-NLS-1$
    public static final SelectionItem FUNDAMENTALS = new SelectionItem("Fundamentals"); //$NON-NLS-1$
    public static final SelectionItem TIME_AND_SALES = new SelectionItem("Time_And_Sales"); //$NON-NLS-1$
    public static final SelectionItem OPTION_TRADER = new SelectionItem("Option_Trader"); //$NON-NLS-1$
    /** the ticker menu's reset of the page's ticker order */
    public static final SelectionItem RESET_TICKER = new SelectionItem("Reset_Ticker"); //$NON-NLS-1$

    /** the features of the order settings page's algo section and of its size and stop limits */
    public static final SelectionItem ALGO_FEATURE = new SelectionItem("Algo_Feature"); //$NON-NLS-1$
    public static final SelectionItem LIMITS_FEATURE = new SelectionItem("Limits_Feature"); //$NON-NLS-1$

    /**
     * Holds constants only; no instances are made.
     */
    private SelectorTypes() {
    }

    /** the activity view of a window, and the featured instruments of the scanner */
    public static final SelectionItem ACTIVITY = new SelectionItem("Activity"); //$NON-NLS-1$
    public static final SelectionItem INSTRUMENT_FEATURE = new SelectionItem("Instrument_Feature"); //$NON-NLS-1$

    /** the yield optimizer tab, the account summary it reads, and the net liquidation check it may skip */
    public static final SelectionItem YIELD_OPTIMIZER = new SelectionItem("Yield_Optimizer"); //$NON-NLS-1$
    public static final SelectionItem ACCOUNT_SUMMARY = new SelectionItem("Account_Summary"); //$NON-NLS-1$
    public static final SelectionItem SKIP_BALANCE_CHECK = new SelectionItem("Skip_Balance_Check"); //$NON-NLS-1$
    /** the charts feature, activated as charts open */
    public static final SelectionItem CHARTS = CHART;
    /** the new chart quick action of the rows' menus */
    public static final SelectionItem NEW_CHART = CHART;
    public static final SelectionItem NEWSWIRE = new SelectionItem("Newswire"); //$NON-NLS-1$

    /** the automatic rollover of futures near expiry */
    public static final SelectionItem FUTURES_ROLLOVER = new SelectionItem("Futures_Rollover"); //$NON-NLS-1$
    public static final SelectionItem COMBO = new SelectionItem("Combo"); //$NON-NLS-1$

    /** the feature of an item that needs none: always allowed */
    public static final SelectionItem DEFAULT = new SelectionItem("Default");

    /** the company calendar columns */
    public static final SelectionItem COMPANY_CALENDAR = new SelectionItem("Company_Calendar");

    /** the stock loan and borrow position column */
    public static final SelectionItem STOCK_POSITION = new SelectionItem("Stock_Loan_Borrow");

    /** the unrealized P&L column */
    public static final SelectionItem UNREALIZED_PNL = new SelectionItem("Unrealized_PnL");
    /** the NBBO price cap of pegged orders */
    public static final SelectionItem PRICE_CAP = new SelectionItem("Price_Cap");
    /** the reconnect item of the File menu, which resets the feature selection */
    public static final SelectionItem RESET_SELECTION = new SelectionItem("Reset_Selection"); //$NON-NLS-1$
    /** the hide-option item of the main window's menu */
    public static final SelectionItem HIDE_OPTION = new SelectionItem("Hide_Option"); //$NON-NLS-1$
    /** the features of the items of the rows' context menus */
    public static final SelectionItem PAGE = new SelectionItem("Page"); //$NON-NLS-1$
    public static final SelectionItem ALERT = new SelectionItem("Alert"); //$NON-NLS-1$
    public static final SelectionItem ALARM = new SelectionItem("Alarm"); //$NON-NLS-1$
    public static final SelectionItem QUOTE = new SelectionItem("Quote"); //$NON-NLS-1$
    public static final SelectionItem TRADE = new SelectionItem("Trade"); //$NON-NLS-1$
    public static final SelectionItem CANCEL = new SelectionItem("Cancel"); //$NON-NLS-1$
    public static final SelectionItem CLEAR = new SelectionItem("Clear"); //$NON-NLS-1$
    public static final SelectionItem EDIT = new SelectionItem("Edit"); //$NON-NLS-1$
    /**
     * Renaming a field here leaves its key unchanged, and the key is what matching uses.
     */
    public static final SelectionItem Nh = new SelectionItem("Nh"); //$NON-NLS-1$
    public static final SelectionItem hh = new SelectionItem("hh"); //$NON-NLS-1$
    public static final SelectionItem Ph = new SelectionItem("Ph"); //$NON-NLS-1$
    public static final SelectionItem Kg = new SelectionItem("Kg"); //$NON-NLS-1$
    public static final SelectionItem Wb = new SelectionItem("Wb"); //$NON-NLS-1$
    public static final SelectionItem Lc = new SelectionItem("Lc"); //$NON-NLS-1$
    public static final SelectionItem Xh = new SelectionItem("Xh"); //$NON-NLS-1$
    public static final SelectionItem Jd = new SelectionItem("Jd"); //$NON-NLS-1$
    public static final SelectionItem Gh = new SelectionItem("Gh"); //$NON-NLS-1$
    public static final SelectionItem Fh = new SelectionItem("Fh"); //$NON-NLS-1$
    public static final SelectionItem Jh = new SelectionItem("Jh"); //$NON-NLS-1$
    public static final SelectionItem Ih = new SelectionItem("Ih"); //$NON-NLS-1$
    public static final SelectionItem Hh = new SelectionItem("Hh"); //$NON-NLS-1$
    public static final SelectionItem Kh = new SelectionItem("Kh"); //$NON-NLS-1$
    public static final SelectionItem k = new SelectionItem("k"); //$NON-NLS-1$
    public static final SelectionItem n = new SelectionItem("n"); //$NON-NLS-1$
    public static final SelectionItem Ib = new SelectionItem("Ib"); //$NON-NLS-1$
    public static final SelectionItem nc = new SelectionItem("nc"); //$NON-NLS-1$
}
