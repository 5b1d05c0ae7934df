/*
 * Gives each language key one shared DefaultLocationTag, held in public static final fields that
 * are created in file order when the class is first initialised. The class declares no instance
 * fields: every constant is only a key string handed to the Tag constructor. Its methods pass the
 * tag, or what the inherited text(), key() and suffixed() return, on to callers, to a label
 * factory, to a menu factory and to a one-argument format. Several constants repeat another
 * constant's key, but they stay separate objects. Methods sit between the constants, which matters
 * only where one constant reads another, as defaultInstance does.
 */
package trader.common.tag;

/**
 * The shared language tags of the main window, its menus and dialogs. Each constant's key is
 * resolved through the language table when its text is asked for.
 */
public class DefaultLocationTag
  extends Tag
{
  /**
   * Static fields are set in the order written, and defaultInstance two lines down copies this
   * reference. If INSTANCE were moved below it, defaultInstance would read null when it is set
   * and, being final, stay null. As written, defaultInstance == INSTANCE is true.
   */
  public static final DefaultLocationTag INSTANCE = new DefaultLocationTag( "Text_Input");
  /** the tag a type names when it has none of its own */
  public static final DefaultLocationTag defaultInstance = INSTANCE;
  /**
   * Reading any constant here, or constructing a DefaultLocationTag, first runs the whole static
   * initialiser. Every constant, from INSTANCE to the last one in the file, is therefore created
   * in one pass before the caller gets its value.
   */
  public static final DefaultLocationTag CUSTOM_PANEL = new DefaultLocationTag( "Custom_Panel");
  /** the message block of a tag editor: its label, tool tip and description, and its rows ({0} level, {1} tag name, {2} text) */
  public static final DefaultLocationTag MESSAGE_LABEL = new DefaultLocationTag( "Message_Label");
  /**
   * Only the string literal reaches the Tag constructor; the field name never does, so renaming a
   * field such as this one leaves the tag object as it was at runtime.
   */
  public static final DefaultLocationTag MESSAGE_TOOLTIP = new DefaultLocationTag( "Message_Tooltip");
  public static final DefaultLocationTag MESSAGE_DESCRIPTION = new DefaultLocationTag( "Message_Description");
  /**
   * LEVEL_NAME_FORMAT and the detail variant below are separate keys. Nothing in this class maps
   * one to the other, so a caller must pick the constant it wants.
   */
  public static final DefaultLocationTag LEVEL_NAME_FORMAT = new DefaultLocationTag( "Level_Name_Format");
  public static final DefaultLocationTag LEVEL_NAME_DETAIL_FORMAT = new DefaultLocationTag( "Level_Name_Detail_Format");
  public static final DefaultLocationTag XB = new DefaultLocationTag( "Log_Level");
  /** the number of a combo's leg that could not be read ({0}) */
  public static final DefaultLocationTag NB = new DefaultLocationTag( "Leg_Number");
  /** the texts of the API errors that are given by tag */
  public static final DefaultLocationTag API_ERROR_336 = new DefaultLocationTag( "API_Error_336");
  /**
   * The number in each API_ERROR_ field name is the number at the end of its key, for example
   * API_ERROR_337 with API_Error_337. The run holds twenty-four constants from 336 to 519 and is
   * not contiguous: 337 is followed by 343, then 347.
   */
  public static final DefaultLocationTag API_ERROR_337 = new DefaultLocationTag( "API_Error_337");
  public static final DefaultLocationTag API_ERROR_343 = new DefaultLocationTag( "API_Error_343");
  public static final DefaultLocationTag API_ERROR_347 = new DefaultLocationTag( "API_Error_347");
  public static final DefaultLocationTag API_ERROR_398 = new DefaultLocationTag( "API_Error_398");
  public static final DefaultLocationTag API_ERROR_406 = new DefaultLocationTag( "API_Error_406");
  public static final DefaultLocationTag API_ERROR_412 = new DefaultLocationTag( "API_Error_412");
  public static final DefaultLocationTag API_ERROR_417 = new DefaultLocationTag( "API_Error_417");
  public static final DefaultLocationTag API_ERROR_459 = new DefaultLocationTag( "API_Error_459");
  public static final DefaultLocationTag API_ERROR_460 = new DefaultLocationTag( "API_Error_460");
  public static final DefaultLocationTag API_ERROR_463 = new DefaultLocationTag( "API_Error_463");
  public static final DefaultLocationTag API_ERROR_464 = new DefaultLocationTag( "API_Error_464");
  public static final DefaultLocationTag API_ERROR_467 = new DefaultLocationTag( "API_Error_467");
  public static final DefaultLocationTag API_ERROR_468 = new DefaultLocationTag( "API_Error_468");
  public static final DefaultLocationTag API_ERROR_472 = new DefaultLocationTag( "API_Error_472");
  public static final DefaultLocationTag API_ERROR_473 = new DefaultLocationTag( "API_Error_473");
  public static final DefaultLocationTag API_ERROR_490 = new DefaultLocationTag( "API_Error_490");
  public static final DefaultLocationTag API_ERROR_492 = new DefaultLocationTag( "API_Error_492");
  /**
   * Numbers 515 to 519 follow 511 without a gap, but 512 to 514 have no constant. An error number
   * with no constant here has no tag in this class, and a new one needs a field whose name and key
   * carry the same number.
   */
  public static final DefaultLocationTag API_ERROR_511 = new DefaultLocationTag( "API_Error_511");
  public static final DefaultLocationTag API_ERROR_515 = new DefaultLocationTag( "API_Error_515");
  public static final DefaultLocationTag API_ERROR_516 = new DefaultLocationTag( "API_Error_516");
  public static final DefaultLocationTag API_ERROR_517 = new DefaultLocationTag( "API_Error_517");
  public static final DefaultLocationTag API_ERROR_518 = new DefaultLocationTag( "API_Error_518");
  public static final DefaultLocationTag API_ERROR_519 = new DefaultLocationTag( "API_Error_519");
  public static final DefaultLocationTag Cm = new DefaultLocationTag( "Cm");
  public static final DefaultLocationTag UP_TICK = new DefaultLocationTag( "Up_Tick");
  public static final DefaultLocationTag DOWN_TICK = new DefaultLocationTag( "Down_Tick");
  public static final DefaultLocationTag NYSE_PRIORITY = new DefaultLocationTag( "Nyse_Priority");
  public static final DefaultLocationTag NO_ALLOCS = new DefaultLocationTag( "No_Allocs");
  public static final DefaultLocationTag OCA_GROUP = new DefaultLocationTag( "Oca_Group");
  public static final DefaultLocationTag OLD_PRICE = new DefaultLocationTag( "Old_Price");
  public static final DefaultLocationTag ONE_TO_ONE_COMBO_EXEC_PRICE = new DefaultLocationTag( "One_To_One_Combo_Exec_Price");
  /** the feature status panel: its main, volume and dates rows, and the note and link of its bottom ({0} the link's colour attribute) */
  public static final DefaultLocationTag MAIN_TITLE = new DefaultLocationTag( "Status_Main_Title");
  public static final DefaultLocationTag MAIN_SUBTITLE = new DefaultLocationTag( "Status_Main_Subtitle");
  public static final DefaultLocationTag MAIN_LINE_1 = new DefaultLocationTag( "Status_Main_Line_1");
  public static final DefaultLocationTag MAIN_LINE_2 = new DefaultLocationTag( "Status_Main_Line_2");
  public static final DefaultLocationTag MAIN_LINE_3 = new DefaultLocationTag( "Status_Main_Line_3");
  public static final DefaultLocationTag MAIN_LINE_4 = new DefaultLocationTag( "Status_Main_Line_4");
  public static final DefaultLocationTag MAIN_LINE_5 = new DefaultLocationTag( "Status_Main_Line_5");
  public static final DefaultLocationTag MAIN_LINE_6 = new DefaultLocationTag( "Status_Main_Line_6");
  public static final DefaultLocationTag MAIN_LINE_7 = new DefaultLocationTag( "Status_Main_Line_7");
  public static final DefaultLocationTag MAIN_LINE_8 = new DefaultLocationTag( "Status_Main_Line_8");
  /**
   * The volume block has a title, a subtitle, four numbered lines and a footer. Its line count is
   * independent of the main block's eight.
   */
  public static final DefaultLocationTag VOL_TITLE = new DefaultLocationTag( "Status_Vol_Title");
  public static final DefaultLocationTag VOL_SUBTITLE = new DefaultLocationTag( "Status_Vol_Subtitle");
  public static final DefaultLocationTag VOL_LINE_1 = new DefaultLocationTag( "Status_Vol_Line_1");
  public static final DefaultLocationTag VOL_LINE_2 = new DefaultLocationTag( "Status_Vol_Line_2");
  public static final DefaultLocationTag VOL_LINE_3 = new DefaultLocationTag( "Status_Vol_Line_3");
  public static final DefaultLocationTag VOL_LINE_4 = new DefaultLocationTag( "Status_Vol_Line_4");
  public static final DefaultLocationTag VOL_FOOTER = new DefaultLocationTag( "Status_Vol_Footer");
  /**
   * The dates block has a title and two lines, with no subtitle or footer constant.
   */
  public static final DefaultLocationTag DATES_TITLE = new DefaultLocationTag( "Status_Dates_Title");
  public static final DefaultLocationTag DATES_LINE_1 = new DefaultLocationTag( "Status_Dates_Line_1");
  public static final DefaultLocationTag DATES_LINE_2 = new DefaultLocationTag( "Status_Dates_Line_2");
  public static final DefaultLocationTag PRIMARY_NOTE = new DefaultLocationTag( "Status_Primary_Note");
  public static final DefaultLocationTag PRIMARY_LINK = new DefaultLocationTag( "Status_Primary_Link");
  /**
   * Unlike PRIMARY_NOTE and PRIMARY_LINK above, SECONDARY_LINK and SECONDARY_NOTE carry no Status_
   * prefix in their keys, and they come link first, the reverse of the primary pair. A search for
   * Status_ keys misses them.
   */
  public static final DefaultLocationTag SECONDARY_LINK = new DefaultLocationTag( "Secondary_Link");
  public static final DefaultLocationTag SECONDARY_NOTE = new DefaultLocationTag( "Secondary_Note");
  public static final DefaultLocationTag FEATURE_NOTICE = new DefaultLocationTag( "Feature_Notice");
  public static final DefaultLocationTag FEATURE_FOOTNOTE = new DefaultLocationTag( "Feature_Footnote");
  /**
   * AUTO_CONFIRM_TIP pairs a tooltip with its label by adding _Tip to the key. BORROW_SIZE_TIP and
   * STOCK_POSITION_TIP further down follow the same pattern.
   */
  public static final DefaultLocationTag AUTO_CONFIRM = new DefaultLocationTag( "Auto_Confirm");
  public static final DefaultLocationTag AUTO_CONFIRM_TIP = new DefaultLocationTag( "Auto_Confirm_Tip");
  public static final DefaultLocationTag COLUMN_TOOLTIP = new DefaultLocationTag( "Column_Tooltip");
  /**
   * The field is named NAME_SUFFIX while its key is Alert_Name_Suffix. textWithSuffix takes its
   * suffix as an argument and never reads this tag.
   */
  public static final DefaultLocationTag NAME_SUFFIX = new DefaultLocationTag( "Alert_Name_Suffix");
  /**
   * suffixSource is a lower-case field among upper-case ones, with the key Current_Workspace. The
   * field's case has no effect on the tag, since only the literal is passed on.
   */
  public static final DefaultLocationTag suffixSource = new DefaultLocationTag( "Current_Workspace");
  public static final DefaultLocationTag QUICK_FILTER = new DefaultLocationTag( "Quick_Filter");

  /**
   * EDIT_MENU shares the key Edit with EDIT_TITLE further down. They are two objects, so an
   * identity comparison between them is false although their keys are equal.
   */
  public static final DefaultLocationTag EDIT_MENU = new DefaultLocationTag( "Edit");
  public static final DefaultLocationTag MAIN_MENU = new DefaultLocationTag( "Main_Menu");
  public static final DefaultLocationTag ITEMS_MENU = new DefaultLocationTag( "Items");
  /** the message that the program runs as the product of the mode: {0} */
  public static final DefaultLocationTag PRODUCT_MODE = new DefaultLocationTag( "Product_Mode");
  /**
   * Field names in this run do not always echo their keys: TRADE_ITEM carries Order_Ticket,
   * CLEAR_ITEM carries Clear_Row and FIXED_ITEM carries Insert_Row. Go by the key when matching a
   * constant to its text.
   */
  public static final DefaultLocationTag TRADE_ITEM = new DefaultLocationTag( "Order_Ticket");
  public static final DefaultLocationTag CLEAR_ITEM = new DefaultLocationTag( "Clear_Row");
  /**
   * FIXED_ITEM and INSERT_ROW further down are built from the same Insert_Row literal but are
   * separate objects. Changing one literal moves that constant to another key without touching the
   * other.
   */
  public static final DefaultLocationTag FIXED_ITEM = new DefaultLocationTag( "Insert_Row");
  public static final DefaultLocationTag IMPORT_EXPORT_MENU = new DefaultLocationTag( "Import_Export");
  /**
   * SETTINGS_MENU and SETTINGS_NODE, in the quote details group, both use the key Settings. An ==
   * test on one does not match the other.
   */
  public static final DefaultLocationTag SETTINGS_MENU = new DefaultLocationTag( "Settings");
  /**
   * WORKSPACE_LABEL and separatorSource in the bundles group share the key Workspace, as two
   * distinct objects.
   */
  public static final DefaultLocationTag WORKSPACE_LABEL = new DefaultLocationTag( "Workspace");
  public static final DefaultLocationTag BULLETIN = new DefaultLocationTag( "Bulletins");
  public static final DefaultLocationTag EXIT_WARNING_SUFFIX = new DefaultLocationTag( "Exit_Warning_Suffix");
  public static final DefaultLocationTag EDIT_HEADER_ROW = new DefaultLocationTag( "Edit_Header_Row");
  public static final DefaultLocationTag NEWS_ROW_DISABLED = new DefaultLocationTag( "News_Row_Disabled");
  public static final DefaultLocationTag TIME = new DefaultLocationTag( "Time");
  public static final DefaultLocationTag TITLE = new DefaultLocationTag( "Title");
  /**
   * DEFAULT_NEWS and NEWS_TAG in the news reader group are both built with News. Code holding one
   * cannot find the other by identity.
   */
  public static final DefaultLocationTag DEFAULT_NEWS = new DefaultLocationTag( "News");
  public static final DefaultLocationTag DEFAULT_SUPPLIER = new DefaultLocationTag( "Supplier");
  /**
   * This class holds no message text, only the key passed on. The wording of these file errors is
   * not defined here.
   */
  public static final DefaultLocationTag AUDIT_XSL_MISSING = new DefaultLocationTag( "Audit_Xsl_Missing");
  public static final DefaultLocationTag INVALID_SETTINGS_FILE = new DefaultLocationTag( "Invalid_Settings_File");
  public static final DefaultLocationTag DELETE_PAGE_PROMPT = new DefaultLocationTag( "Delete_Page_Prompt");
  /**
   * XML_FILE_FILTER's key begins with XML in capitals, unlike the mixed-case keys around it. Java
   * string comparison is case-sensitive, so the letters must match exactly wherever this key is
   * compared as a string.
   */
  public static final DefaultLocationTag XML_FILE_FILTER = new DefaultLocationTag( "XML_Files");
  public static final DefaultLocationTag UNTITLED_PAGE = new DefaultLocationTag( "Untitled");

  /**
   * CODED_SECTION leads the fundamentals sections. The SECTION_ORDER_ constants that follow take
   * their number from their keys, Fundamentals_Section_10 to Fundamentals_Section_130 in steps of
   * ten.
   */
  public static final DefaultLocationTag CODED_SECTION = new DefaultLocationTag( "Coded_Section");
  public static final DefaultLocationTag SECTION_ORDER_10 = new DefaultLocationTag( "Fundamentals_Section_10");
  public static final DefaultLocationTag SECTION_ORDER_20 = new DefaultLocationTag( "Fundamentals_Section_20");
  public static final DefaultLocationTag SECTION_ORDER_30 = new DefaultLocationTag( "Fundamentals_Section_30");
  public static final DefaultLocationTag SECTION_ORDER_40 = new DefaultLocationTag( "Fundamentals_Section_40");
  public static final DefaultLocationTag SECTION_ORDER_50 = new DefaultLocationTag( "Fundamentals_Section_50");
  public static final DefaultLocationTag SECTION_ORDER_60 = new DefaultLocationTag( "Fundamentals_Section_60");
  public static final DefaultLocationTag SECTION_ORDER_70 = new DefaultLocationTag( "Fundamentals_Section_70");
  public static final DefaultLocationTag SECTION_ORDER_80 = new DefaultLocationTag( "Fundamentals_Section_80");
  public static final DefaultLocationTag SECTION_ORDER_90 = new DefaultLocationTag( "Fundamentals_Section_90");
  /**
   * SECTION_HEADER_TIP sits between SECTION_ORDER_90 and SECTION_ORDER_100 in the file. File order
   * only sets the order in which the objects are created, so the tip does not change any section's
   * number, which comes from the key.
   */
  public static final DefaultLocationTag SECTION_HEADER_TIP = new DefaultLocationTag( "Section_Header_Tip");
  /**
   * There are thirteen SECTION_ORDER_ constants, and the n-th one carries n × 10. For example,
   * SECTION_ORDER_110 is the eleventh: 11 × 10 = 110.
   */
  public static final DefaultLocationTag SECTION_ORDER_100 = new DefaultLocationTag( "Fundamentals_Section_100");
  public static final DefaultLocationTag SECTION_ORDER_110 = new DefaultLocationTag( "Fundamentals_Section_110");
  public static final DefaultLocationTag SECTION_ORDER_120 = new DefaultLocationTag( "Fundamentals_Section_120");
  public static final DefaultLocationTag SECTION_ORDER_130 = new DefaultLocationTag( "Fundamentals_Section_130");
  /** the sections of the similar products scans, and the default section put ahead of them */
  public static final DefaultLocationTag SIMILAR_PRODUCTS_SECTION = new DefaultLocationTag( "Similar_Products_Section");
  /**
   * DEFAULT_SECTION and SIMILAR_PRODUCTS_SECTION are separate keys, and nothing in this class
   * places one ahead of the other.
   */
  public static final DefaultLocationTag DEFAULT_SECTION = new DefaultLocationTag( "Default_Section");
  public static final DefaultLocationTag YESTERDAY = new DefaultLocationTag( "Yesterday");
  public static final DefaultLocationTag ANNUALIZED = new DefaultLocationTag( "Annualized");
  public static final DefaultLocationTag PAYMENT = new DefaultLocationTag( "Payment");
  public static final DefaultLocationTag DECLARATION_DATE = new DefaultLocationTag( "Declaration_Date");
  public static final DefaultLocationTag RECORD_DATE = new DefaultLocationTag( "Record_Date");
  public static final DefaultLocationTag EX_DATE = new DefaultLocationTag( "Ex_Date");
  public static final DefaultLocationTag EPS_ESTIMATE = new DefaultLocationTag( "Eps_Estimate");
  public static final DefaultLocationTag EPS_CHANGE = new DefaultLocationTag( "Eps_Change");
  public static final DefaultLocationTag EARNINGS_PERIOD_TOOLTIP = new DefaultLocationTag( "Earnings_Period_Tooltip");
  /**
   * ACTUAL through PERIOD use keys that match their field names letter for letter apart from case,
   * for example PRIOR_CHANGE with Prior_Change.
   */
  public static final DefaultLocationTag ACTUAL = new DefaultLocationTag( "Actual");
  public static final DefaultLocationTag ESTIMATE = new DefaultLocationTag( "Estimate");
  public static final DefaultLocationTag PRIOR = new DefaultLocationTag( "Prior");
  public static final DefaultLocationTag PRIOR_CHANGE = new DefaultLocationTag( "Prior_Change");
  public static final DefaultLocationTag CHANGE = new DefaultLocationTag( "Change");
  public static final DefaultLocationTag RESTATED = new DefaultLocationTag( "Restated");
  public static final DefaultLocationTag PERIOD = new DefaultLocationTag( "Period");
  public static final DefaultLocationTag EPS_GUIDANCE = new DefaultLocationTag( "Eps_Guidance");
  public static final DefaultLocationTag REVENUE_GUIDANCE = new DefaultLocationTag( "Revenue_Guidance");
  /**
   * VALUE_HEADER shares the key Value with VALUE in the order defaults group. The two are not the
   * same object, so one cannot stand in for the other in an identity check.
   */
  public static final DefaultLocationTag VALUE_HEADER = new DefaultLocationTag( "Value");
  public static final DefaultLocationTag RANGE_HEADER = new DefaultLocationTag( "Range");
  public static final DefaultLocationTag ICON_TOOLTIP = new DefaultLocationTag( "Icon_Tooltip");
  public static final DefaultLocationTag ALT_ICON_TOOLTIP = new DefaultLocationTag( "Alt_Icon_Tooltip");
  /**
   * YESTERDAY, TODAY and TOMORROW are three unrelated constants. No method here derives one day's
   * tag from another.
   */
  public static final DefaultLocationTag TODAY = new DefaultLocationTag( "Today");
  public static final DefaultLocationTag TOMORROW = new DefaultLocationTag( "Tomorrow");

  /**
   * reportingWindowMessage is one of the lower-case fields whose keys start with Oats_. The others
   * sit far below, from accountNumberLabel and from cancelReplacePrompt on.
   */
  public static final DefaultLocationTag reportingWindowMessage = new DefaultLocationTag( "Oats_Reporting_Window");
  public static final DefaultLocationTag TICKER = new DefaultLocationTag( "Ticker");
  /**
   * FIRST_TICKER to THIRD_TICKER are three fixed constants. A fourth would need a new field,
   * because no method builds a ticker key from an index.
   */
  public static final DefaultLocationTag FIRST_TICKER = new DefaultLocationTag( "First_Ticker");
  public static final DefaultLocationTag SECOND_TICKER = new DefaultLocationTag( "Second_Ticker");
  public static final DefaultLocationTag THIRD_TICKER = new DefaultLocationTag( "Third_Ticker");
  /**
   * TICKER_EXPORT's key puts the words the other way round, Export_Tickers.
   */
  public static final DefaultLocationTag TICKER_EXPORT = new DefaultLocationTag( "Export_Tickers");
  public static final DefaultLocationTag SNAPSHOT_MENU = new DefaultLocationTag( "Snapshot");
  /**
   * SNAPSHOT_FIRST and SNAPSHOT_SECOND carry the keys Snapshot_Quote and Snapshot_Details. Their
   * field names give only their position.
   */
  public static final DefaultLocationTag SNAPSHOT_FIRST = new DefaultLocationTag( "Snapshot_Quote");
  public static final DefaultLocationTag SNAPSHOT_SECOND = new DefaultLocationTag( "Snapshot_Details");
  public static final DefaultLocationTag QUOTE_SETTINGS = new DefaultLocationTag( "Quote_Settings");
  public static final DefaultLocationTag QUOTES = new DefaultLocationTag( "Quotes");
  public static final DefaultLocationTag CHARTS = new DefaultLocationTag( "Charts");
  public static final DefaultLocationTag CHART_WINDOW = new DefaultLocationTag( "Chart_Window");
  public static final DefaultLocationTag CHART_LAYOUT = new DefaultLocationTag( "Chart_Layout");
  public static final DefaultLocationTag CHART_TOOLBAR = new DefaultLocationTag( "Chart_Toolbar");
  /** the chart tool that places a pair of markers on the time axis */
  public static final DefaultLocationTag AXIS_MARKER = new DefaultLocationTag( "Axis_Marker");
  public static final DefaultLocationTag CHART_COLORS = new DefaultLocationTag( "Chart_Colors");
  public static final DefaultLocationTag CHART_TRADER = new DefaultLocationTag( "Chart_Trader");
  public static final DefaultLocationTag CHART_LOAD_FAILED = new DefaultLocationTag( "Chart_Load_Failed");
  /**
   * The three time and sales keys differ only in their last word: Settings, Display and Config.
   */
  public static final DefaultLocationTag TIME_SALES_SETTINGS = new DefaultLocationTag( "Time_Sales_Settings");
  public static final DefaultLocationTag TIME_SALES_DISPLAY = new DefaultLocationTag( "Time_Sales_Display");
  public static final DefaultLocationTag TIME_SALES_CONFIG = new DefaultLocationTag( "Time_Sales_Config");
  public static final DefaultLocationTag DISCONNECT = new DefaultLocationTag( "Disconnect");
  public static final DefaultLocationTag ENTER_CUSIP = new DefaultLocationTag( "Enter_Cusip");
  public static final DefaultLocationTag EDIT_DIVIDENDS = new DefaultLocationTag( "Edit_Dividends");
  public static final DefaultLocationTag SHOW_DESCRIPTION = new DefaultLocationTag( "Show_Description");
  public static final DefaultLocationTag CANCEL = new DefaultLocationTag( "Cancel");
  /**
   * INSERT_ROW repeats FIXED_ITEM's key Insert_Row. Code that compares tags by identity must use
   * the very constant it was given, because the other one is a different object.
   */
  public static final DefaultLocationTag INSERT_ROW = new DefaultLocationTag( "Insert_Row");
  public static final DefaultLocationTag COPY = new DefaultLocationTag( "Copy");
  public static final DefaultLocationTag CUT = new DefaultLocationTag( "Cut");
  public static final DefaultLocationTag PASTE = new DefaultLocationTag( "Paste");
  public static final DefaultLocationTag EXPORT_FILE = new DefaultLocationTag( "Export_File");
  public static final DefaultLocationTag IMPORT_FILE = new DefaultLocationTag( "Import_File");
  public static final DefaultLocationTag PRINT = new DefaultLocationTag( "Print");
  public static final DefaultLocationTag SAVE = new DefaultLocationTag( "Save");
  public static final DefaultLocationTag SAVE_BUTTON = new DefaultLocationTag( "Save_Button");
  public static final DefaultLocationTag SAVE_SETTINGS = new DefaultLocationTag( "Save_Settings");
  public static final DefaultLocationTag HISTORY = new DefaultLocationTag( "History");
  public static final DefaultLocationTag ORDER_REF_LIST = new DefaultLocationTag( "Order_Ref_List");
  public static final DefaultLocationTag CUSTOMER_ACCOUNT_LIST = new DefaultLocationTag( "Customer_Account_List");
  public static final DefaultLocationTag NEW = new DefaultLocationTag( "New");

  public static final DefaultLocationTag CLOSE_POSITION = new DefaultLocationTag( "Close_Position");
  public static final DefaultLocationTag TRANSMIT_ALL = new DefaultLocationTag( "Transmit_All");
  public static final DefaultLocationTag ORDER_DESCRIPTION = new DefaultLocationTag( "Order_Description");
  /**
   * PARENT_OFFSET and PERCENT_OFFSET are two offset keys. PERCENT in the order defaults group is a
   * third, separate key.
   */
  public static final DefaultLocationTag PARENT_OFFSET = new DefaultLocationTag( "Parent_Offset");
  public static final DefaultLocationTag PERCENT_OFFSET = new DefaultLocationTag( "Percent_Offset");
  /** the sections of the ticker and order settings page */
  public static final DefaultLocationTag MODEL = new DefaultLocationTag( "Order_Model");
  /**
   * PRICE shares the key Price with DEFAULT_HEADER, the book's default price header, and with
   * PRICE_TITLE in the account shares table. That makes three objects under one key.
   */
  public static final DefaultLocationTag PRICE = new DefaultLocationTag( "Price");
  public static final DefaultLocationTag QUANTITY = new DefaultLocationTag( "Quantity");
  /**
   * In this run the field names are short and the keys longer: LIMIT is Size_Limits, EXPIRY is
   * Time_In_Force, FLAGS is Offsets_And_Limits and EXTRAS is Combo_Extras.
   */
  public static final DefaultLocationTag LIMIT = new DefaultLocationTag( "Size_Limits");
  public static final DefaultLocationTag EXPIRY = new DefaultLocationTag( "Time_In_Force");
  public static final DefaultLocationTag FLAGS = new DefaultLocationTag( "Offsets_And_Limits");
  public static final DefaultLocationTag EXTRAS = new DefaultLocationTag( "Combo_Extras");
  public static final DefaultLocationTag ALGO = new DefaultLocationTag( "Algo");
  public static final DefaultLocationTag GENERAL = new DefaultLocationTag( "General");
  public static final DefaultLocationTag SHOW_FIELDS = new DefaultLocationTag( "Show_Fields");
  /** the rows and labels of an order default's settings page, and its field errors */
  public static final DefaultLocationTag TICK_OFFSET = new DefaultLocationTag( "Tick_Offset");
  public static final DefaultLocationTag PERCENT = new DefaultLocationTag( "Percent");
  /**
   * VALUE repeats VALUE_HEADER's key Value, but as a separate object. Code that tests for VALUE
   * with == does not match VALUE_HEADER.
   */
  public static final DefaultLocationTag VALUE = new DefaultLocationTag( "Value");
  /**
   * TICKS shares the key Ticks with SPINNER_UNITS in the spinner panel group.
   */
  public static final DefaultLocationTag TICKS = new DefaultLocationTag( "Ticks");
  /**
   * Each of the five _LABEL keys is its field name with _Label, differing from the field name only
   * in case, for example TOTAL_VALUE_LABEL with Total_Value_Label.
   */
  public static final DefaultLocationTag OFFSET_LABEL = new DefaultLocationTag( "Offset_Label");
  public static final DefaultLocationTag VALUE_LABEL = new DefaultLocationTag( "Value_Label");
  public static final DefaultLocationTag SIZE_LABEL = new DefaultLocationTag( "Size_Label");
  public static final DefaultLocationTag TOTAL_VALUE_LABEL = new DefaultLocationTag( "Total_Value_Label");
  public static final DefaultLocationTag UNIT_LABEL = new DefaultLocationTag( "Unit_Label");
  /**
   * The INVALID_ keys line up with the labels above by name only, for example INVALID_SIZE with
   * SIZE_LABEL and INVALID_TICK_OFFSET with TICK_OFFSET. No code in this class links a label to
   * its error.
   */
  public static final DefaultLocationTag INVALID_VALUE = new DefaultLocationTag( "Invalid_Value");
  public static final DefaultLocationTag INVALID_TOTAL_VALUE = new DefaultLocationTag( "Invalid_Total_Value");
  public static final DefaultLocationTag INVALID_TICK_OFFSET = new DefaultLocationTag( "Invalid_Tick_Offset");
  public static final DefaultLocationTag INVALID_SIZE = new DefaultLocationTag( "Invalid_Size");
  public static final DefaultLocationTag NONZERO_AUX_PRICE = new DefaultLocationTag( "Nonzero_Aux_Price");
  public static final DefaultLocationTag LIMIT_OR_OFFSET = new DefaultLocationTag( "Limit_Or_Offset");
  /**
   * These three fields are spelt exactly as their keys, mixed case and underscores included,
   * unlike the upper-case fields around them. Each key names the limit, stop or at-work default
   * offset.
   */
  public static final DefaultLocationTag Default_Limit_Trade_Offset = new DefaultLocationTag( "Default_Limit_Trade_Offset");
  public static final DefaultLocationTag Default_Stop_Trade_Offset = new DefaultLocationTag( "Default_Stop_Trade_Offset");
  public static final DefaultLocationTag Default_At_Work_Trade_Offset = new DefaultLocationTag( "Default_At_Work_Trade_Offset");

  /**
   * CommonTags.OK is also built with the key OK, but with new Tag, so it is a plain Tag and never
   * a DefaultLocationTag. Only this constant can be passed where a DefaultLocationTag is required,
   * and the two are never the same object.
   */
  public static final DefaultLocationTag OK = new DefaultLocationTag( "OK");
  public static final DefaultLocationTag TOOLTIP_TAG = new DefaultLocationTag( "Tooltip");
  public static final DefaultLocationTag DEFAULT_TAG = new DefaultLocationTag( "Message");
  /**
   * The field names in this pair do not reflect their keys: DEFAULT_TAG carries Message and
   * ERROR_TAG carries Selection_Locked.
   */
  public static final DefaultLocationTag ERROR_TAG = new DefaultLocationTag( "Selection_Locked");
  public static final DefaultLocationTag MARKET_WATCHLIST = new DefaultLocationTag( "Market_Watchlist");
  public static final DefaultLocationTag FAVORITES_WATCHLIST = new DefaultLocationTag( "Favorites_Watchlist");
  /**
   * BUNDLE_PREVIEW_TITLE and titleSource below are both built with Workspace_Bundles. The
   * lower-case fields from tabTitleSource to detailSource follow it.
   */
  public static final DefaultLocationTag BUNDLE_PREVIEW_TITLE = new DefaultLocationTag( "Workspace_Bundles");
  public static final DefaultLocationTag tabTitleSource = new DefaultLocationTag( "Bundles");
  public static final DefaultLocationTag tagsSourceSource = new DefaultLocationTag( "Source");
  /**
   * bundleFormatter is a constant like the others, with the key Bundle_Source. Like every tag it
   * offers format, but nothing is formatted until a caller calls that method.
   */
  public static final DefaultLocationTag bundleFormatter = new DefaultLocationTag( "Bundle_Source");
  /**
   * separatorSource reuses Workspace, the key of WORKSPACE_LABEL, as a separate object.
   */
  public static final DefaultLocationTag separatorSource = new DefaultLocationTag( "Workspace");
  /**
   * titleSource reuses Workspace_Bundles from BUNDLE_PREVIEW_TITLE. Changing either literal
   * separates the pair.
   */
  public static final DefaultLocationTag titleSource = new DefaultLocationTag( "Workspace_Bundles");
  public static final DefaultLocationTag detailSource = new DefaultLocationTag( "Bundle_Hint");

  public static final DefaultLocationTag LIQUIDATION_TIP = new DefaultLocationTag( "Liquidation_Tip");

  public static final DefaultLocationTag PRODUCTS = new DefaultLocationTag( "Products");
  public static final DefaultLocationTag MARKETS = new DefaultLocationTag( "Markets");
  /**
   * Four dump keys follow PRODUCTS and MARKETS: one date and three times, plain, default and
   * close.
   */
  public static final DefaultLocationTag DUMP_DATE = new DefaultLocationTag( "Dump_Date");
  public static final DefaultLocationTag DUMP_TIME = new DefaultLocationTag( "Dump_Time");
  public static final DefaultLocationTag DEFAULT_DUMP_TIME = new DefaultLocationTag( "Default_Dump_Time");
  public static final DefaultLocationTag CLOSE_DUMP_TIME = new DefaultLocationTag( "Close_Dump_Time");

  public static final DefaultLocationTag UNDERLYING_LABEL = new DefaultLocationTag( "Underlying");
  /**
   * UNDERLYING_LABEL and ALTERNATE_UNDERLYING_LABEL carry Underlying and Underlying_Future. The
   * word Alternate appears only in the field name.
   */
  public static final DefaultLocationTag ALTERNATE_UNDERLYING_LABEL = new DefaultLocationTag( "Underlying_Future");
  public static final DefaultLocationTag CONTRACT_MONTH_LABEL = new DefaultLocationTag( "Contract_Month");
  public static final DefaultLocationTag BORROW_SIZE = new DefaultLocationTag( "Borrow_Size");
  public static final DefaultLocationTag BORROW_SIZE_TIP = new DefaultLocationTag( "Borrow_Size_Tip");
  /** the panel of the spinner's step: its title, hint, label and units */
  public static final DefaultLocationTag SPINNER_TITLE = new DefaultLocationTag( "Spinner");
  public static final DefaultLocationTag SPINNER_HINT = new DefaultLocationTag( "Spinner_Hint");
  /**
   * SPINNER_LABEL's key is Spinner_Increment, not a Label key.
   */
  public static final DefaultLocationTag SPINNER_LABEL = new DefaultLocationTag( "Spinner_Increment");
  /**
   * SPINNER_UNITS reuses the key Ticks of TICKS in the order defaults group.
   */
  public static final DefaultLocationTag SPINNER_UNITS = new DefaultLocationTag( "Ticks");
  public static final DefaultLocationTag SEND = new DefaultLocationTag( "Send");
  public static final DefaultLocationTag INCLUDE_SCREENSHOTS = new DefaultLocationTag( "Include_Screenshots");
  public static final DefaultLocationTag INCLUDE_LOGS = new DefaultLocationTag( "Include_Logs");
  /**
   * REPORT_TITLE and REPORT_HEADER carry Report_Problem_ keys, and their field names drop the word
   * Problem.
   */
  public static final DefaultLocationTag REPORT_TITLE = new DefaultLocationTag( "Report_Problem_Title");
  public static final DefaultLocationTag REPORT_HEADER = new DefaultLocationTag( "Report_Problem_Header");
  /** the location name of a scan whose instrument names none */
  public static final DefaultLocationTag DEFAULT = new DefaultLocationTag( "Default");
  /** the section of the order defaults that names the default account */
  public static final DefaultLocationTag DEFAULT_ACCOUNT = new DefaultLocationTag( "Default_Account");
  /** the news details window and the title of its window options */
  public static final DefaultLocationTag NEWS_DETAILS = new DefaultLocationTag( "News_Details");
  public static final DefaultLocationTag NEWS_DETAILS_OPTIONS = new DefaultLocationTag( "News_Details_Options");

  /**
   * The constructor is public, so any code can make another tag, as AppWindowConstants does. Each
   * call makes a new object, so two tags built from the same string are never the same object, and
   * code that needs the shared tag for a key must use the constant here.
   */
  public DefaultLocationTag( String name)
  {
    // The name goes to the Tag constructor unchecked, and null is passed on as it is. This class
    // declares no fields, so whatever key(), text() and suffixed() return comes from the
    // superclass.
    super( name);
  }


  /** a label of the tag's text, as the settings panels put before their fields */
  public TagLabel createLabel()
  {
    // Hands this tag object, not its text, to the static TagLabel.createLabel. This method adds
    // nothing of its own, and each call goes to the factory again.
    return TagLabel.createLabel( this);
  }

  public String getValue()
  {
    // getValue, getTitle and getLabel all return text(), so for one tag they cannot differ when
    // nothing changes between the calls. Overriding one of them in a subclass leaves the other two
    // unchanged.
    return text();
  }


  public String getTitle()
  {
    // Returns text(), like getValue. A title is therefore the same string as the tag's value, with
    // nothing added here.
    return text();
  }


  /** The key, by which the settings name what the tag labels. */
  public String getId()
  {
    // Unlike getValue, getTitle and getLabel, which return text(), this method returns key().
    // Settings that store or compare ids should use it, because it does not go through text().
    return key();
  }


  public String textWithSuffix( String suffix)
  {
    // Passes the suffix unchanged to the inherited suffixed. This class adds no separator,
    // trimming or null check, so a null suffix reaches suffixed as null.
    return suffixed( suffix);
  }


  /** no label: an entry with this tag shows its value alone */
  public static final DefaultLocationTag NONE = new DefaultLocationTag( "None");
  /**
   * SPECIAL and DISABLED sit beside NONE with keys Special and Disabled. No key is shared among
   * the three, so they differ by key as well as by identity.
   */
  public static final DefaultLocationTag SPECIAL = new DefaultLocationTag( "Special");
  public static final DefaultLocationTag DISABLED = new DefaultLocationTag( "Disabled");
  /**
   * Lt is built with Default_Location, the same key that DEFAULT_LOCATION in the market scanner
   * group uses. They are two separate objects.
   */
  public static final DefaultLocationTag Lt = new DefaultLocationTag( "Default_Location");
  /** a long free text, broken into lines when shown in a description */
  public static final DefaultLocationTag LONG_TEXT = new DefaultLocationTag( "Long_Text");
  /** a flag whose value's first character picks the colour of its title */
  public static final DefaultLocationTag COLOR_FLAG = new DefaultLocationTag( "Color_Flag");
  /** shown for a value the server has not sent yet */
  public static final DefaultLocationTag UNKNOWN_YET = new DefaultLocationTag( "Unknown_Yet");

  /** the buttons of a demo popup */
  public static final DefaultLocationTag OPEN_ACCOUNT = new DefaultLocationTag( "Open_Account");
  public static final DefaultLocationTag CLOSE = new DefaultLocationTag( "Close");
  /** the headers of the fundamentals sections table's columns */
  public static final DefaultLocationTag NAME_COLUMN = new DefaultLocationTag( "Name_Column");
  public static final DefaultLocationTag TYPE_COLUMN = new DefaultLocationTag( "Type_Column");
  /** the text of the row a calendar shows before its events come */
  public static final DefaultLocationTag Shb = new DefaultLocationTag( "Calendar_Placeholder");
  /** the name of an earnings event, after the company it is of */
  public static final DefaultLocationTag EARNINGS = new DefaultLocationTag( "Earnings");
  /** the header and tooltip of a book's price column: in tick units, or the default ones */
  public static final DefaultLocationTag TICK_UNIT = new DefaultLocationTag( "Tick_Unit");
  /**
   * DEFAULT_HEADER reuses the key Price, which PRICE and PRICE_TITLE also use, while
   * DEFAULT_TOOLTIP's key is Price_Tooltip.
   */
  public static final DefaultLocationTag DEFAULT_HEADER = new DefaultLocationTag( "Price");
  public static final DefaultLocationTag DEFAULT_TOOLTIP = new DefaultLocationTag( "Price_Tooltip");
  /** the tab of positions held away */
  public static final DefaultLocationTag AWAY = new DefaultLocationTag( "Away");
  /** the account window's menu entries that adjust a short or a long position */
  public static final DefaultLocationTag ADJUST_SHORT_POSITION = new DefaultLocationTag( "Adjust_Short_Position");
  /**
   * The short and long adjustment keys differ only in the words Short and Long. The caller must
   * pick the constant for the position's side, since nothing here does that.
   */
  public static final DefaultLocationTag ADJUST_LONG_POSITION = new DefaultLocationTag( "Adjust_Long_Position");
  /** the notice that a feature is not enabled for the account, with a link to subscribe */
  public static final DefaultLocationTag DISABLED_FEATURE_TEXT = new DefaultLocationTag( "Disabled_Feature_Text");

  /** the news reader's texts: an item with no text, the wait before a details request is retried, the default group of an article's symbols */
  public static final DefaultLocationTag DEFAULT_NEWS_TEXT = new DefaultLocationTag( "Default_News_Text");
  /**
   * NEXT_REQUEST_IN and the unit words after it are separate pieces: one minute, minutes, and, one
   * second and seconds. A wait of 1 minute and 5 seconds takes ONE_MINUTE, AND and SECONDS from
   * here, chosen and joined by the caller; this class builds no such sentence.
   */
  public static final DefaultLocationTag NEXT_REQUEST_IN = new DefaultLocationTag( "Next_Request_In");
  public static final DefaultLocationTag ONE_MINUTE = new DefaultLocationTag( "One_Minute");
  public static final DefaultLocationTag MINUTES = new DefaultLocationTag( "Minutes");
  public static final DefaultLocationTag AND = new DefaultLocationTag( "And");
  public static final DefaultLocationTag ONE_SECOND = new DefaultLocationTag( "One_Second");
  public static final DefaultLocationTag SECONDS = new DefaultLocationTag( "Seconds");
  public static final DefaultLocationTag DEFAULT_GROUP = new DefaultLocationTag( "Default_Group");

  /** the news reader window: its name, the link of its article, paging, printing */
  public static final DefaultLocationTag NEWS_TAG = new DefaultLocationTag( "News");
  /**
   * NEWSREAD and the tags that follow have keys of their own, while NEWS_TAG just above repeats
   * DEFAULT_NEWS's key News.
   */
  public static final DefaultLocationTag NEWSREAD = new DefaultLocationTag( "Newsread");
  public static final DefaultLocationTag LINK_TAG = new DefaultLocationTag( "Open_Link");
  public static final DefaultLocationTag OPEN_IN_BROWSER = new DefaultLocationTag( "Open_In_Browser");
  public static final DefaultLocationTag NEXT_PAGE = new DefaultLocationTag( "Next_Page");
  /**
   * Each page button has a label key and a tooltip key, the tooltip key adding _Tooltip, for the
   * next and the previous page alike.
   */
  public static final DefaultLocationTag NEXT_PAGE_TOOLTIP = new DefaultLocationTag( "Next_Page_Tooltip");
  public static final DefaultLocationTag PREVIOUS_PAGE = new DefaultLocationTag( "Previous_Page");
  public static final DefaultLocationTag PREVIOUS_PAGE_TOOLTIP = new DefaultLocationTag( "Previous_Page_Tooltip");
  /**
   * DEFAULT_TEXT_TAG is built with Default_News_Text, the key of DEFAULT_NEWS_TEXT a few lines up,
   * so one key is held by two objects.
   */
  public static final DefaultLocationTag DEFAULT_TEXT_TAG = new DefaultLocationTag( "Default_News_Text");

  /** the market data buttons drawn over table rows, with their short labels when collapsed */
  public static final DefaultLocationTag PRIMARY_BUTTON_EXPANDED = new DefaultLocationTag( "MD_Request_Button");
  public static final DefaultLocationTag PRIMARY_BUTTON_COLLAPSED = new DefaultLocationTag( "MD_Request_Button_Short");
  public static final DefaultLocationTag SECONDARY_BUTTON_EXPANDED = new DefaultLocationTag( "MD_Delayed_Button");
  public static final DefaultLocationTag SECONDARY_BUTTON_COLLAPSED = new DefaultLocationTag( "MD_Delayed_Button_Short");
  public static final DefaultLocationTag TERTIARY_BUTTON_EXPANDED = new DefaultLocationTag( "MD_Subscribe_Button");
  public static final DefaultLocationTag TERTIARY_BUTTON_COLLAPSED = new DefaultLocationTag( "MD_Subscribe_Button_Short");
  /**
   * REFRESH shares the key Refresh with TAB_REFRESH in the tabbed chart menu. SUBSCRIBE and MANAGE
   * below share their keys with no other constant.
   */
  public static final DefaultLocationTag REFRESH = new DefaultLocationTag( "Refresh");
  public static final DefaultLocationTag SUBSCRIBE = new DefaultLocationTag( "Subscribe");
  public static final DefaultLocationTag MANAGE = new DefaultLocationTag( "Manage");
  /** the title of an order's additional parameters panel */
  public static final DefaultLocationTag PARAMETERS_TITLE = new DefaultLocationTag( "Parameters_Title");
  /** the header of the column whose badge opens an order's additional parameters */
  public static final DefaultLocationTag ADDITIONAL_PARAMETERS = new DefaultLocationTag( "Additional_Parameters");
  /** the OATS report form: its account labels and the messages of its checks */
  public static final DefaultLocationTag accountNumberLabel = new DefaultLocationTag( "Oats_Account_Number");
  public static final DefaultLocationTag accountNameLabel = new DefaultLocationTag( "Oats_Account_Name");
  /**
   * requiredField, invalidValue and missingValue are separate messages. invalidValue's key is
   * Invalid_Field_Value, not the Invalid_Value of INVALID_VALUE, so the two are different keys.
   */
  public static final DefaultLocationTag requiredField = new DefaultLocationTag( "Required_Field");
  public static final DefaultLocationTag invalidValue = new DefaultLocationTag( "Invalid_Field_Value");
  public static final DefaultLocationTag missingValue = new DefaultLocationTag( "Missing_Field_Value");
  /** the label of a quote's market */
  public static final DefaultLocationTag MARKET = new DefaultLocationTag( "Market");
  public static final DefaultLocationTag MARKET_DATA = new DefaultLocationTag( "Market_Data");
  public static final DefaultLocationTag COMBO_LEG = new DefaultLocationTag( "Combo_Leg");

  /** the text with one argument in its {0} place; a tag argument stands for its text */
  public String format( Object arg)
  {
    // Wraps the one argument in a one-element array and calls the array form of format. Because
    // Object[] is more specific than Object, Java chooses a format(Object[]) overload over this
    // method. Only an argument of type obtator.trader.common.tag.Tag is replaced by its getText().
    // Anything else goes in as it is, including null, since instanceof is false for null. For
    // example, format(42) passes new Object[] { 42 }.
    return format( new Object[] { arg instanceof obtator.trader.common.tag.Tag ? ((obtator.trader.common.tag.Tag) arg).getText() : arg });
  }

  /** the tags of a window and of its toolbar */
  public static final DefaultLocationTag WINDOW = new DefaultLocationTag( "Window");
  public static final DefaultLocationTag TOOLBAR = new DefaultLocationTag( "Toolbar");
  /** the tooltips of the panel toggle while its panel is shown and while it is hidden */
  public static final DefaultLocationTag TOGGLE_ON_TOOLTIP = new DefaultLocationTag( "Toggle_On_Tooltip");
  /**
   * The tooltips for the shown and the hidden state are two keys. The fields are final, so
   * switching the tooltip means using the other constant.
   */
  public static final DefaultLocationTag TOGGLE_OFF_TOOLTIP = new DefaultLocationTag( "Toggle_Off_Tooltip");
  /** the newswire page: the filters of its news requests, the notice without news permission, the button to its source */
  public static final DefaultLocationTag ALL_NEWS_FILTER = new DefaultLocationTag( "All_News");
  public static final DefaultLocationTag SUBSCRIBED_NEWS_FILTER = new DefaultLocationTag( "Subscribed_News");
  /**
   * NO_NEWS_PERMISSION_MESSAGE and OPEN_SOURCE_TOOLTIP have keys shorter than their field names,
   * No_News_Permission and Open_News_Source.
   */
  public static final DefaultLocationTag NO_NEWS_PERMISSION_MESSAGE = new DefaultLocationTag( "No_News_Permission");
  public static final DefaultLocationTag OPEN_SOURCE_TOOLTIP = new DefaultLocationTag( "Open_News_Source");
  /** headers of the order row's columns */
  public static final DefaultLocationTag TRANSMIT = new DefaultLocationTag( "Transmit");
  /** chart: the button that shows a combo in place of its chart, and the executions shown on charts */
  public static final DefaultLocationTag SHOW_COMBO = new DefaultLocationTag( "Show_Combo");
  public static final DefaultLocationTag EXECUTIONS = new DefaultLocationTag( "Executions");
  /** the quote details settings node, under its window's key, and the button that opens it */
  public static final DefaultLocationTag SETTINGS_PARENT = new DefaultLocationTag( "Quote_Details");
  /**
   * SETTINGS_NODE reuses Settings, the key of SETTINGS_MENU, and SETTINGS_PARENT's key is
   * Quote_Details.
   */
  public static final DefaultLocationTag SETTINGS_NODE = new DefaultLocationTag( "Settings");
  /**
   * CONFIGURE and CONFIGURE_MENU in the rebalance menus both use the key Configure.
   */
  public static final DefaultLocationTag CONFIGURE = new DefaultLocationTag( "Configure");
  /** the account window's portfolio rows' menu: its trade submenu and items, and its quick-action buttons */
  public static final DefaultLocationTag TRADE_MENU = new DefaultLocationTag( "Trade");
  /**
   * Field names and keys part ways in this menu: OPEN_ITEM carries Buy, EDIT_ITEM Sell,
   * DELETE_ITEM Delete_Position, SELL_ITEM Transfer_Out and BUY_ITEM Transfer_In, so match on the
   * key, not on the field name. OPEN_ITEM also shares Buy with BUY, and EDIT_ITEM shares Sell with
   * SELL, in the chart menu.
   */
  public static final DefaultLocationTag OPEN_ITEM = new DefaultLocationTag( "Buy");
  public static final DefaultLocationTag EDIT_ITEM = new DefaultLocationTag( "Sell");
  public static final DefaultLocationTag DELETE_ITEM = new DefaultLocationTag( "Delete_Position");
  public static final DefaultLocationTag SELL_ITEM = new DefaultLocationTag( "Transfer_Out");
  public static final DefaultLocationTag BUY_ITEM = new DefaultLocationTag( "Transfer_In");
  /**
   * TRADE_BUTTON is one of four constants keyed Trade, with TRADE_MENU, TRADE and TRADE_HEADER,
   * and each is a separate object.
   */
  public static final DefaultLocationTag TRADE_BUTTON = new DefaultLocationTag( "Trade");
  public static final DefaultLocationTag ALERT = new DefaultLocationTag( "Alert");
  /** the account shares window: its tag, its account field, its total and a value it does not have, its table's headers */
  public static final DefaultLocationTag ACCOUNT_POSITIONS = new DefaultLocationTag( "Account_Positions");
  /**
   * ACCOUNT shares Account with ACCOUNT_HEADER in the hotkey menu.
   */
  public static final DefaultLocationTag ACCOUNT = new DefaultLocationTag( "Account");
  public static final DefaultLocationTag TOTAL = new DefaultLocationTag( "Total");
  public static final DefaultLocationTag NOT_AVAILABLE = new DefaultLocationTag( "Not_Available");
  public static final DefaultLocationTag SYMBOL_TITLE = new DefaultLocationTag( "Symbol");
  /**
   * PRICE_TITLE is the third constant keyed Price, after PRICE and DEFAULT_HEADER. SYMBOL_TITLE's
   * key Symbol is used by no other constant.
   */
  public static final DefaultLocationTag PRICE_TITLE = new DefaultLocationTag( "Price");

  /** the OATS reports' prompts and dialog titles */
  public static final DefaultLocationTag cancelReplacePrompt = new DefaultLocationTag( "Oats_Cancel_Replace_Prompt");
  public static final DefaultLocationTag viewReportPrompt = new DefaultLocationTag( "Oats_View_Report_Prompt");
  public static final DefaultLocationTag batchReportPrompt = new DefaultLocationTag( "Oats_Batch_Report_Prompt");
  /**
   * reportDialogTag and oatsDialogTag are two keys, Oats_Report_Dialog and Oats_Dialog. Like the
   * prompts, they use lower-case field names.
   */
  public static final DefaultLocationTag reportDialogTag = new DefaultLocationTag( "Oats_Report_Dialog");
  public static final DefaultLocationTag oatsDialogTag = new DefaultLocationTag( "Oats_Dialog");

  /** the API scanner's permission messages */
  public static final DefaultLocationTag SCAN_TYPE_LABEL = new DefaultLocationTag( "Scan_Type_Label");
  public static final DefaultLocationTag FILTER_LABEL = new DefaultLocationTag( "Filter_Label");
  public static final DefaultLocationTag PERMISSION_DETAIL = new DefaultLocationTag( "Permission_Detail");

  /** the market scanner tab's labels, buttons and messages */
  public static final DefaultLocationTag SCAN_TYPE = new DefaultLocationTag( "Scan_Type");
  /**
   * TOGGLE and QUERY carry Scanner_ keys although their field names lack that word, as NEW_TAB
   * does below.
   */
  public static final DefaultLocationTag TOGGLE = new DefaultLocationTag( "Scanner_Toggle");
  public static final DefaultLocationTag QUERY = new DefaultLocationTag( "Scanner_Query");
  public static final DefaultLocationTag SCAN_TYPES = new DefaultLocationTag( "Scan_Types");
  public static final DefaultLocationTag NEW_TAB = new DefaultLocationTag( "Scanner_New_Tab");
  /**
   * ACTIVITY shares Activity with DETAIL_PANEL on the option trader page. ACTIVITY_TITLE is a
   * separate key.
   */
  public static final DefaultLocationTag ACTIVITY = new DefaultLocationTag( "Activity");
  public static final DefaultLocationTag ACTIVITY_TITLE = new DefaultLocationTag( "Activity_Title");
  public static final DefaultLocationTag ROWS = new DefaultLocationTag( "Rows");
  public static final DefaultLocationTag ALL = new DefaultLocationTag( "All");
  public static final DefaultLocationTag SELECT_INSTRUMENT = new DefaultLocationTag( "Select_Instrument");
  public static final DefaultLocationTag SELECT_SCAN_TYPE = new DefaultLocationTag( "Select_Scan_Type");
  public static final DefaultLocationTag SELECT_LOCATION = new DefaultLocationTag( "Select_Location");
  public static final DefaultLocationTag SCANNER_DETAIL = new DefaultLocationTag( "Market_Scanner");
  /**
   * DEFAULT_LOCATION repeats Lt's key Default_Location. FIRST_LOCATION to FOURTH_LOCATION are four
   * further keys, and no fifth exists here.
   */
  public static final DefaultLocationTag DEFAULT_LOCATION = new DefaultLocationTag( "Default_Location");
  /** the locations a contract menu groups the entries of known owners under (jfix.MarketFlags) */
  public static final DefaultLocationTag FIRST_LOCATION = new DefaultLocationTag( "First_Location");
  public static final DefaultLocationTag SECOND_LOCATION = new DefaultLocationTag( "Second_Location");
  public static final DefaultLocationTag THIRD_LOCATION = new DefaultLocationTag( "Third_Location");
  public static final DefaultLocationTag FOURTH_LOCATION = new DefaultLocationTag( "Fourth_Location");
  /**
   * DEFAULT_TYPE's key is Default_Scan_Type, separate from SCAN_TYPE and SELECT_SCAN_TYPE.
   */
  public static final DefaultLocationTag DEFAULT_TYPE = new DefaultLocationTag( "Default_Scan_Type");
  /**
   * The three filter keys split the count into none, one and the plural. Nothing in this class
   * picks among them, so the caller must map a count of 0, 1 or 2 to the right constant.
   */
  public static final DefaultLocationTag NO_FILTERS = new DefaultLocationTag( "No_Filters");
  public static final DefaultLocationTag ONE_FILTER = new DefaultLocationTag( "One_Filter");
  public static final DefaultLocationTag FILTERS = new DefaultLocationTag( "Filters");
  /** shown when a Risk Navigator jar is missing after its download */
  public static final DefaultLocationTag RISKNAV_MISSING = new DefaultLocationTag( "RiskNav_Missing");
  /** the ClickTrader ladder: its sessions, which its market makers' headers name, its window and its size mode */
  public static final DefaultLocationTag EXTENDED = new DefaultLocationTag( "Extended_Session");
  public static final DefaultLocationTag STANDARD = new DefaultLocationTag( "Standard_Session");
  /**
   * BOOK_TRADER's key BookTrader has no underscore, unlike the session keys around it.
   */
  public static final DefaultLocationTag BOOK_TRADER = new DefaultLocationTag( "BookTrader");
  public static final DefaultLocationTag CUMULATIVE_SIZES = new DefaultLocationTag( "Cumulative_Sizes");
  /** the trading windows' settings panels: the mouse jumping to a new order, several orders left untransmitted, and the book's options */
  public static final DefaultLocationTag JUMP_TO_ORDER = new DefaultLocationTag( "Jump_To_Order");
  public static final DefaultLocationTag SECONDARY_OPTION = new DefaultLocationTag( "Secondary_Option");
  public static final DefaultLocationTag SHOW_DEPTH = new DefaultLocationTag( "Show_Depth");
  public static final DefaultLocationTag TRADING_ACTION = new DefaultLocationTag( "Trading_Action");
  /**
   * EXTRA's key is Extra_Levels, separate from SHOW_DEPTH's Show_Depth.
   */
  public static final DefaultLocationTag EXTRA = new DefaultLocationTag( "Extra_Levels");
  /** the tabbed chart view's tab menu: refresh all charts */
  public static final DefaultLocationTag TAB_REFRESH = new DefaultLocationTag( "Refresh");
  // --- the column header menu
  public static final DefaultLocationTag DISPLAY_NORMAL = new DefaultLocationTag( "Display_Normal");
  /**
   * Normal, compound and annualized display are three constants. ANNUALIZED in the fundamentals
   * group is a different key, Annualized.
   */
  public static final DefaultLocationTag DISPLAY_COMPOUND_RATE = new DefaultLocationTag( "Display_Compound_Rate");
  public static final DefaultLocationTag DISPLAY_ANNUALIZED_RATE = new DefaultLocationTag( "Display_Annualized_Rate");
  /**
   * SLB_FEE_RATE and SLB_REBATE_RATE are separate from SLB_BLINK and SLB_BLINK_TYPE further down,
   * although all four keys start with Slb_.
   */
  public static final DefaultLocationTag SLB_FEE_RATE = new DefaultLocationTag( "Slb_Fee_Rate");
  public static final DefaultLocationTag SLB_REBATE_RATE = new DefaultLocationTag( "Slb_Rebate_Rate");
  /**
   * RATE_ and EXTENDED_ each come as a PRIMARY and SECONDARY pair, with keys matching their field
   * names apart from case.
   */
  public static final DefaultLocationTag RATE_PRIMARY = new DefaultLocationTag( "Rate_Primary");
  public static final DefaultLocationTag RATE_SECONDARY = new DefaultLocationTag( "Rate_Secondary");
  public static final DefaultLocationTag EXTENDED_PRIMARY = new DefaultLocationTag( "Extended_Primary");
  public static final DefaultLocationTag EXTENDED_SECONDARY = new DefaultLocationTag( "Extended_Secondary");
  public static final DefaultLocationTag PRICE_MARKER_DEFAULT = new DefaultLocationTag( "Price_Marker_Default");
  public static final DefaultLocationTag PRICE_MARKER_ALTERNATE = new DefaultLocationTag( "Price_Marker_Alternate");
  public static final DefaultLocationTag SHOW_IN_BASE = new DefaultLocationTag( "Show_In_Base");
  /** the yield optimizer tab: its fed-rate row, its tables' titled rows with their icons, and the tab's tag */
  public static final DefaultLocationTag FED_RATES = new DefaultLocationTag( "Fed_Rates");
  public static final DefaultLocationTag READ_ONLY_TITLE = new DefaultLocationTag( "Optimizer_Read_Only");
  /**
   * Each icon key is its title key in lower case, for example optimizer_read_only against
   * Optimizer_Read_Only. String.equals is case-sensitive, so the two keys are unequal and one
   * cannot be used for the other.
   */
  public static final DefaultLocationTag READ_ONLY_ICON = new DefaultLocationTag( "optimizer_read_only");
  public static final DefaultLocationTag COMPANY_TITLE = new DefaultLocationTag( "Optimizer_Company");
  public static final DefaultLocationTag COMPANY_ICON = new DefaultLocationTag( "optimizer_company");
  public static final DefaultLocationTag SCANNER_TITLE = new DefaultLocationTag( "Optimizer_Scanner");
  public static final DefaultLocationTag SCANNER_ICON = new DefaultLocationTag( "optimizer_scanner");
  public static final DefaultLocationTag CONTAINER_TITLE = new DefaultLocationTag( "Optimizer_Container");
  public static final DefaultLocationTag CONTAINER_ICON = new DefaultLocationTag( "optimizer_container");
  /**
   * FT is built with Yield_Optimizer, the key that YIELD_OPTIMIZER in the configure dialog's group
   * also uses.
   */
  public static final DefaultLocationTag FT = new DefaultLocationTag( "Yield_Optimizer");

  /** the tag's text, as a titled row shows it */
  public String getLabel()
  {
    // The third method that returns text(), beside getValue and getTitle. For a tag whose text()
    // gives Price, all three return Price.
    return text();
  }

  /** the rebalance window: its tag, its tool bar and the menus of its menu bar */
  public static final DefaultLocationTag REBALANCE = new DefaultLocationTag( "Rebalance");
  public static final DefaultLocationTag REBALANCE_TOOLBAR = new DefaultLocationTag( "Rebalance_Toolbar");
  /**
   * FILE_MENU, CONFIGURE_MENU and HOTKEYS_MENU have keys without the _Menu of their field names.
   * Configure is also CONFIGURE's key.
   */
  public static final DefaultLocationTag FILE_MENU = new DefaultLocationTag( "File");
  public static final DefaultLocationTag CONFIGURE_MENU = new DefaultLocationTag( "Configure");
  public static final DefaultLocationTag HOTKEYS_MENU = new DefaultLocationTag( "Hotkeys");

  /** the chart menu's trading items */
  public static final DefaultLocationTag BUY = new DefaultLocationTag( "Buy");
  /**
   * SELL shares Sell with EDIT_ITEM, and BUY above it shares Buy with OPEN_ITEM. BRACKET's key is
   * used by no other constant.
   */
  public static final DefaultLocationTag SELL = new DefaultLocationTag( "Sell");
  public static final DefaultLocationTag BRACKET = new DefaultLocationTag( "Bracket");

  /** no free slot for another chart window */
  public static final DefaultLocationTag NO_DOCK_SLOT = new DefaultLocationTag( "No_free_window_slot");

  /** the option trader page: its menus, order items, check box, popup items, activity panel, id and financial data item */
  public static final DefaultLocationTag TRADING_MENU = new DefaultLocationTag( "Trading");
  /**
   * MARKET_MENU shares Market with MARKET, and WINDOW_MENU below shares Window with WINDOW.
   */
  public static final DefaultLocationTag MARKET_MENU = new DefaultLocationTag( "Market");
  public static final DefaultLocationTag TRADING_MODE_MENU = new DefaultLocationTag( "Trading_Mode");
  public static final DefaultLocationTag WINDOW_MENU = new DefaultLocationTag( "Window");
  /**
   * ORDER shares Order with ORDER_HEADER in the hotkey menu, while MODIFY's key is its own.
   */
  public static final DefaultLocationTag ORDER = new DefaultLocationTag( "Order");
  public static final DefaultLocationTag MODIFY = new DefaultLocationTag( "Modify");
  /**
   * Several field names here do not echo their keys: CHECK_BOX is Link_To_Group, POPUP_ITEMS is
   * Option, DETAIL_PANEL is Activity and PAGE_ID is OptionTrader.
   */
  public static final DefaultLocationTag CHECK_BOX = new DefaultLocationTag( "Link_To_Group");
  public static final DefaultLocationTag POPUP_ITEMS = new DefaultLocationTag( "Option");
  /**
   * DETAIL_PANEL reuses ACTIVITY's key Activity, as a second object.
   */
  public static final DefaultLocationTag DETAIL_PANEL = new DefaultLocationTag( "Activity");
  /**
   * PAGE_ID's key OptionTrader has no underscore, while OPTION_TRADER in the context menu group
   * uses Option_Trader. The two keys are different strings.
   */
  public static final DefaultLocationTag PAGE_ID = new DefaultLocationTag( "OptionTrader");
  public static final DefaultLocationTag FINANCIAL_DATA = new DefaultLocationTag( "Financial_Data");

  /** a page menu named by the tag */
  public veldaren.BladeMenu createMenu()
  {
    // Builds a new veldaren.BladeTagMenu around this tag on every call, so two calls give two menu
    // objects. The declared return type is veldaren.BladeMenu, so callers see only that type's
    // methods.
    return new veldaren.BladeTagMenu( this);
  }
  /** the configure dialog's order entry section */
  public static final DefaultLocationTag ORDER_ENTRY = new DefaultLocationTag( "Order_Entry");

  /** the configure dialog's precautions page: its API sections */
  public static final DefaultLocationTag API_PRECAUTIONS = new DefaultLocationTag( "API_Precautions");
  /**
   * API_PRECAUTIONS and API_ORDER_TYPES have API_ keys of their own, separate from the API_Error_
   * keys near the top.
   */
  public static final DefaultLocationTag API_ORDER_TYPES = new DefaultLocationTag( "API_Order_Types");
  /** the toolbar's expander, whose menu lists the items the toolbar has no room for */
  public static final DefaultLocationTag EXPANDER = new DefaultLocationTag( "Expander");
  /** the tooltip of the change column: {0} is its header, the change or the change in percent */
  public static final DefaultLocationTag CHANGE_TIP = new DefaultLocationTag( "Change_Tip");

  /** the configure dialog's columns page, and its warning when every column is unchecked */
  public static final DefaultLocationTag COLUMNS = new DefaultLocationTag( "Columns");
  /**
   * This class does not count columns; it only supplies the tag for the warning.
   */
  public static final DefaultLocationTag NO_COLUMN_SELECTED = new DefaultLocationTag( "No_Column_Selected");

  /** the tooltip of the indicator a summary cell shows when the position holds the column's side */
  public static final DefaultLocationTag INDICATOR_TIP = new DefaultLocationTag( "Indicator_Tip");
  /** the quote matrix's settings page */
  public static final DefaultLocationTag QUOTE_MATRIX = new DefaultLocationTag( "Quote_Matrix");
  /** the tooltip of a tab pane's "+" tab: its actions, the hint that a right click offers more, or that there are none */
  public static final DefaultLocationTag ACTIONS_HEADER = new DefaultLocationTag( "Tab_Actions_Header");
  /**
   * The tab tooltip's pieces are five Tab_ keys, and the caller joins them.
   */
  public static final DefaultLocationTag ACTION_PREFIX = new DefaultLocationTag( "Tab_Action_Prefix");
  public static final DefaultLocationTag MORE_ACTIONS_HINT = new DefaultLocationTag( "Tab_More_Actions_Hint");
  public static final DefaultLocationTag NO_ACTIONS = new DefaultLocationTag( "Tab_No_Actions");
  public static final DefaultLocationTag EMPTY_TOOLTIP = new DefaultLocationTag( "Tab_Empty_Tooltip");
  /** the CTT panel: the sources of a muni bond quote's price, and the note of a value set on its order */
  public static final DefaultLocationTag NBBO = new DefaultLocationTag( "NBBO");
  /**
   * NBBO, TOMS and CTT are keys spelt exactly as their field names, in capitals. VALUE_SET's
   * Value_Set is the only mixed-case key of the four.
   */
  public static final DefaultLocationTag TOMS = new DefaultLocationTag( "TOMS");
  public static final DefaultLocationTag VALUE_SET = new DefaultLocationTag( "Value_Set");
  public static final DefaultLocationTag CTT = new DefaultLocationTag( "CTT");
  /** the configure dialog's yield optimizer section and the pages of its two tables' columns */
  public static final DefaultLocationTag YIELD_OPTIMIZER = new DefaultLocationTag( "Yield_Optimizer");
  /**
   * The primary and secondary column pages' keys add _Primary and _Secondary to Yield_Optimizer.
   */
  public static final DefaultLocationTag YIELD_OPTIMIZER_PRIMARY = new DefaultLocationTag( "Yield_Optimizer_Primary");
  public static final DefaultLocationTag YIELD_OPTIMIZER_SECONDARY = new DefaultLocationTag( "Yield_Optimizer_Secondary");
  /** the option chain section of the option trader, its header popup, its Trade action and the configured order action */
  public static final DefaultLocationTag OPTION_CHAINS = new DefaultLocationTag( "Option_Chains");
  public static final DefaultLocationTag CHAIN_POPUP = new DefaultLocationTag( "Chain_Popup");
  /**
   * SETUP_ and SETTINGS_ each pair a notice with a link, four keys in all.
   */
  public static final DefaultLocationTag SETUP_NOTICE = new DefaultLocationTag( "Setup_Notice");
  public static final DefaultLocationTag SETUP_LINK = new DefaultLocationTag( "Setup_Link");
  public static final DefaultLocationTag SETTINGS_NOTICE = new DefaultLocationTag( "Settings_Notice");
  public static final DefaultLocationTag SETTINGS_LINK = new DefaultLocationTag( "Settings_Link");
  public static final DefaultLocationTag CUTOFF_VERSION_MESSAGE = new DefaultLocationTag( "Cutoff_Version_Message");
  public static final DefaultLocationTag CHAIN_SETTINGS = new DefaultLocationTag( "Chain_Settings");
  public static final DefaultLocationTag CHAIN_LAYOUT = new DefaultLocationTag( "Chain_Layout");
  /**
   * TRADE is another Trade key, with TRADE_MENU, TRADE_BUTTON and TRADE_HEADER.
   */
  public static final DefaultLocationTag TRADE = new DefaultLocationTag( "Trade");
  public static final DefaultLocationTag STOCK_POSITION = new DefaultLocationTag( "Stock_Position");
  public static final DefaultLocationTag STOCK_POSITION_TIP = new DefaultLocationTag( "Stock_Position_Tip");
  public static final DefaultLocationTag TRIGGER_METHOD = new DefaultLocationTag( "Trigger_Method");
  public static final DefaultLocationTag ACTION = new DefaultLocationTag( "Action");
  public static final DefaultLocationTag REVERSED = new DefaultLocationTag( "Reversed");
  public static final DefaultLocationTag ORDER_ACTION = new DefaultLocationTag( "Order_Action");
  /** the headers and items of the hotkey menu */
  public static final DefaultLocationTag TRADE_HEADER = new DefaultLocationTag( "Trade");
  /**
   * ORDER_HEADER reuses ORDER's key Order.
   */
  public static final DefaultLocationTag ORDER_HEADER = new DefaultLocationTag( "Order");
  /**
   * TRADING_HEADER is keyed Tools, as are TOOLS_TITLE and TOOLS_MENU below. Its name says Trading
   * but its key does not.
   */
  public static final DefaultLocationTag TRADING_HEADER = new DefaultLocationTag( "Tools");
  /**
   * ACCOUNT_HEADER reuses ACCOUNT's key Account.
   */
  public static final DefaultLocationTag ACCOUNT_HEADER = new DefaultLocationTag( "Account");
  public static final DefaultLocationTag THUMBNAIL_CHART = new DefaultLocationTag( "Thumbnail_Chart");
  /** a value given in a unit that the contract's security type does not take */
  public static final DefaultLocationTag UNIT_NOT_SUPPORTED = new DefaultLocationTag( "Unit_Not_Supported");
  /** the header of the scale profit offset column */
  public static final DefaultLocationTag SCALE_PROFIT_OFFSET = new DefaultLocationTag( "Profit_Offset");
  /** the company calendar columns: their headers and descriptions, and a date the calendar lacks */
  public static final DefaultLocationTag NO_DATE_TEXT = new DefaultLocationTag( "No_Date");
  /**
   * Eight header and description pairs follow. Each header field ends in _HEADER, but its key
   * drops that word.
   */
  public static final DefaultLocationTag UPCOMING_EVENT_HEADER = new DefaultLocationTag( "Upcoming_Event");
  public static final DefaultLocationTag UPCOMING_EVENT_DESCRIPTION = new DefaultLocationTag( "Upcoming_Event_Description");
  public static final DefaultLocationTag UPCOMING_EVENT_DATE_HEADER = new DefaultLocationTag( "Upcoming_Event_Date");
  public static final DefaultLocationTag UPCOMING_EVENT_DATE_DESCRIPTION = new DefaultLocationTag( "Upcoming_Event_Date_Description");
  public static final DefaultLocationTag UPCOMING_EARNINGS_HEADER = new DefaultLocationTag( "Upcoming_Earnings");
  public static final DefaultLocationTag UPCOMING_EARNINGS_DESCRIPTION = new DefaultLocationTag( "Upcoming_Earnings_Description");
  public static final DefaultLocationTag RECENT_EARNINGS_HEADER = new DefaultLocationTag( "Recent_Earnings");
  public static final DefaultLocationTag RECENT_EARNINGS_DESCRIPTION = new DefaultLocationTag( "Recent_Earnings_Description");
  /**
   * In each pair the description key is the header key plus _Description, for example
   * Upcoming_Analyst_Meeting and Upcoming_Analyst_Meeting_Description.
   */
  public static final DefaultLocationTag UPCOMING_ANALYST_MEETING_HEADER = new DefaultLocationTag( "Upcoming_Analyst_Meeting");
  public static final DefaultLocationTag UPCOMING_ANALYST_MEETING_DESCRIPTION = new DefaultLocationTag( "Upcoming_Analyst_Meeting_Description");
  public static final DefaultLocationTag RECENT_ANALYST_MEETING_HEADER = new DefaultLocationTag( "Recent_Analyst_Meeting");
  public static final DefaultLocationTag RECENT_ANALYST_MEETING_DESCRIPTION = new DefaultLocationTag( "Recent_Analyst_Meeting_Description");
  public static final DefaultLocationTag UPCOMING_MISC_EVENT_HEADER = new DefaultLocationTag( "Upcoming_Misc_Event");
  public static final DefaultLocationTag UPCOMING_MISC_EVENT_DESCRIPTION = new DefaultLocationTag( "Upcoming_Misc_Event_Description");
  public static final DefaultLocationTag RECENT_MISC_EVENT_HEADER = new DefaultLocationTag( "Recent_Misc_Event");
  public static final DefaultLocationTag RECENT_MISC_EVENT_DESCRIPTION = new DefaultLocationTag( "Recent_Misc_Event_Description");
  /** the stop price column: its header, and the errors of a typed stop price */
  public static final DefaultLocationTag STOP_PRICE = new DefaultLocationTag( "Stop_Price");
  public static final DefaultLocationTag STOP_PRICE_REQUIRED = new DefaultLocationTag( "Stop_Price_Required");
  /**
   * STOP_PRICE_REQUIRED and INVALID_PRICE are two different errors. INVALID_PRICE's key names no
   * stop price.
   */
  public static final DefaultLocationTag INVALID_PRICE = new DefaultLocationTag( "Invalid_Price");
  /** the order ticket's choice to send a combo non-guaranteed (its legs may fill apart) */
  public static final DefaultLocationTag NON_GUARANTEED = new DefaultLocationTag( "Non_Guaranteed");
  /** the order ticket's choice to send an order not held: the broker working it may choose its time and price */
  public static final DefaultLocationTag NOT_HELD = new DefaultLocationTag( "Not_Held");
  /** the information mark of a field's tip */
  public static final DefaultLocationTag INFO = new DefaultLocationTag( "Info");
  /** the cap a pegged order's price keeps to the national best bid or offer */
  public static final DefaultLocationTag NBBO_PRICE_CAP = new DefaultLocationTag( "NBBO_Price_Cap");
  public static final DefaultLocationTag MONETARY_VALUE_SHARES = new DefaultLocationTag( "Monetary_Value_Shares");
  /** the name of the page that shows the session's default tickers */
  public static final DefaultLocationTag DEFAULT_TICKERS_PAGE = new DefaultLocationTag( "Default_Tickers");
  /** the securities lending settings: whether and how changed rates blink */
  public static final DefaultLocationTag SLB_BLINK = new DefaultLocationTag( "Slb_Blink");
  public static final DefaultLocationTag SLB_BLINK_TYPE = new DefaultLocationTag( "Slb_Blink_Type");
  /** the options of the portfolio window's buttons settings */
  public static final DefaultLocationTag FIRST_PORTFOLIO_OPTION = new DefaultLocationTag( "First_Portfolio_Option");
  /**
   * The portfolio options are numbered First to Third in words, not digits, in both field names
   * and keys.
   */
  public static final DefaultLocationTag SECOND_PORTFOLIO_OPTION = new DefaultLocationTag( "Second_Portfolio_Option");
  public static final DefaultLocationTag THIRD_PORTFOLIO_OPTION = new DefaultLocationTag( "Third_Portfolio_Option");
  /** the title of a book window without an instrument, and of the instrument replacing one */
  public static final DefaultLocationTag NO_INSTRUMENT = new DefaultLocationTag( "No_Instrument");
  public static final DefaultLocationTag NO_NEW_INSTRUMENT = new DefaultLocationTag( "No_New_Instrument");
  /** the headings of a toolbar's more menu: the items to put on the toolbar, and those of features to turn on */
  public static final DefaultLocationTag TOOLBAR_MENU_TITLE = new DefaultLocationTag( "Add_To_Toolbar");
  /**
   * TOOLBAR_MENU_TITLE's key is Add_To_Toolbar and SELECTOR_MENU_TITLE's key is More_Features;
   * neither key contains Title.
   */
  public static final DefaultLocationTag SELECTOR_MENU_TITLE = new DefaultLocationTag( "More_Features");
  /** the heading of a window's settings panel */
  public static final DefaultLocationTag SETTINGS_TITLE = new DefaultLocationTag( "Settings_Title");
  /** the items of the rows' context menus: their main, tools and edit sections */
  public static final DefaultLocationTag PAGE = new DefaultLocationTag( "Page");
  public static final DefaultLocationTag QUOTE = new DefaultLocationTag( "Quote");
  public static final DefaultLocationTag ALARM = new DefaultLocationTag( "Alarm");
  /**
   * TOOLS_TITLE and TOOLS_MENU both use Tools, as TRADING_HEADER does: three objects, one key.
   */
  public static final DefaultLocationTag TOOLS_TITLE = new DefaultLocationTag( "Tools");
  public static final DefaultLocationTag TOOLS_MENU = new DefaultLocationTag( "Tools");
  public static final DefaultLocationTag ALGO_TRADER = new DefaultLocationTag( "Algo_Trader");
  public static final DefaultLocationTag OPTION_TRADER = new DefaultLocationTag( "Option_Trader");
  /**
   * EDIT_TITLE repeats EDIT_MENU's key Edit.
   */
  public static final DefaultLocationTag EDIT_TITLE = new DefaultLocationTag( "Edit");
  public static final DefaultLocationTag CLEAR = new DefaultLocationTag( "Clear");
  /**
   * From Jh to SM each key is spelt exactly as its field name. Some of these keys differ from keys
   * in the group below only in case: ah and Ah, Ut and ut, vT and vt, yL and YL, xL and XL.
   * String.equals is case-sensitive, so each such pair is two different keys.
   */
  public static final DefaultLocationTag Jh = new DefaultLocationTag( "Jh");
  public static final DefaultLocationTag UO = new DefaultLocationTag( "UO");
  public static final DefaultLocationTag Ut = new DefaultLocationTag( "Ut");
  public static final DefaultLocationTag FK = new DefaultLocationTag( "FK");
  public static final DefaultLocationTag eO = new DefaultLocationTag( "eO");
  public static final DefaultLocationTag ds = new DefaultLocationTag( "ds");
  public static final DefaultLocationTag O2 = new DefaultLocationTag( "O2");
  public static final DefaultLocationTag IX = new DefaultLocationTag( "IX");
  public static final DefaultLocationTag yL = new DefaultLocationTag( "yL");
  public static final DefaultLocationTag gM = new DefaultLocationTag( "gM");
  public static final DefaultLocationTag ah = new DefaultLocationTag( "ah");
  public static final DefaultLocationTag oM = new DefaultLocationTag( "oM");
  public static final DefaultLocationTag vT = new DefaultLocationTag( "vT");
  public static final DefaultLocationTag ik = new DefaultLocationTag( "ik");
  public static final DefaultLocationTag wL = new DefaultLocationTag( "wL");
  public static final DefaultLocationTag xL = new DefaultLocationTag( "xL");
  public static final DefaultLocationTag SM = new DefaultLocationTag( "SM");
  /** the items of the context menus that ContextMenuBuilder ties to the features */
  public static final DefaultLocationTag AL = new DefaultLocationTag( "AL");
  /**
   * This group is sorted in String.compareTo order, with upper case before lower case. AL comes
   * before Ah because L is 76 and h is 104, D7 before DK because 7 is 55 and K is 75, and Zcb
   * before aO because Z is 90 and a is 97.
   */
  public static final DefaultLocationTag Ah = new DefaultLocationTag( "Ah");
  public static final DefaultLocationTag BK = new DefaultLocationTag( "BK");
  public static final DefaultLocationTag BL = new DefaultLocationTag( "BL");
  public static final DefaultLocationTag BN = new DefaultLocationTag( "BN");
  public static final DefaultLocationTag CK = new DefaultLocationTag( "CK");
  public static final DefaultLocationTag CN = new DefaultLocationTag( "CN");
  public static final DefaultLocationTag CP = new DefaultLocationTag( "CP");
  public static final DefaultLocationTag Ch = new DefaultLocationTag( "Ch");
  public static final DefaultLocationTag D7 = new DefaultLocationTag( "D7");
  public static final DefaultLocationTag DK = new DefaultLocationTag( "DK");
  public static final DefaultLocationTag DN = new DefaultLocationTag( "DN");
  public static final DefaultLocationTag Dab = new DefaultLocationTag( "Dab");
  public static final DefaultLocationTag EB = new DefaultLocationTag( "EB");
  public static final DefaultLocationTag Ec = new DefaultLocationTag( "Ec");
  public static final DefaultLocationTag Ei = new DefaultLocationTag( "Ei");
  public static final DefaultLocationTag FC = new DefaultLocationTag( "FC");
  public static final DefaultLocationTag FL = new DefaultLocationTag( "FL");
  public static final DefaultLocationTag FM = new DefaultLocationTag( "FM");
  public static final DefaultLocationTag FN = new DefaultLocationTag( "FN");
  public static final DefaultLocationTag FP = new DefaultLocationTag( "FP");
  public static final DefaultLocationTag Fc = new DefaultLocationTag( "Fc");
  public static final DefaultLocationTag HL = new DefaultLocationTag( "HL");
  public static final DefaultLocationTag HM = new DefaultLocationTag( "HM");
  public static final DefaultLocationTag HN = new DefaultLocationTag( "HN");
  public static final DefaultLocationTag Hbb = new DefaultLocationTag( "Hbb");
  public static final DefaultLocationTag JL = new DefaultLocationTag( "JL");
  public static final DefaultLocationTag Jg = new DefaultLocationTag( "Jg");
  public static final DefaultLocationTag Jm = new DefaultLocationTag( "Jm");
  public static final DefaultLocationTag KL = new DefaultLocationTag( "KL");
  public static final DefaultLocationTag Kf = new DefaultLocationTag( "Kf");
  public static final DefaultLocationTag Kh = new DefaultLocationTag( "Kh");
  public static final DefaultLocationTag Kn = new DefaultLocationTag( "Kn");
  public static final DefaultLocationTag L3 = new DefaultLocationTag( "L3");
  public static final DefaultLocationTag LL = new DefaultLocationTag( "LL");
  public static final DefaultLocationTag MI = new DefaultLocationTag( "MI");
  public static final DefaultLocationTag ML = new DefaultLocationTag( "ML");
  public static final DefaultLocationTag MM = new DefaultLocationTag( "MM");
  public static final DefaultLocationTag Mr = new DefaultLocationTag( "Mr");
  public static final DefaultLocationTag N3 = new DefaultLocationTag( "N3");
  public static final DefaultLocationTag NL = new DefaultLocationTag( "NL");
  public static final DefaultLocationTag O3 = new DefaultLocationTag( "O3");
  public static final DefaultLocationTag OL = new DefaultLocationTag( "OL");
  public static final DefaultLocationTag Ob = new DefaultLocationTag( "Ob");
  public static final DefaultLocationTag P3 = new DefaultLocationTag( "P3");
  public static final DefaultLocationTag PI = new DefaultLocationTag( "PI");
  public static final DefaultLocationTag PL = new DefaultLocationTag( "PL");
  public static final DefaultLocationTag Pb = new DefaultLocationTag( "Pb");
  public static final DefaultLocationTag QI = new DefaultLocationTag( "QI");
  public static final DefaultLocationTag QL = new DefaultLocationTag( "QL");
  /**
   * The three-character keys in this group all end in b, as Dab, Hbb, Qab and Xbb do. None of the
   * keys here equals another key of this class exactly.
   */
  public static final DefaultLocationTag Qab = new DefaultLocationTag( "Qab");
  public static final DefaultLocationTag RD = new DefaultLocationTag( "RD");
  public static final DefaultLocationTag RL = new DefaultLocationTag( "RL");
  public static final DefaultLocationTag RN = new DefaultLocationTag( "RN");
  public static final DefaultLocationTag S3 = new DefaultLocationTag( "S3");
  public static final DefaultLocationTag SL = new DefaultLocationTag( "SL");
  public static final DefaultLocationTag SN = new DefaultLocationTag( "SN");
  public static final DefaultLocationTag TL = new DefaultLocationTag( "TL");
  public static final DefaultLocationTag TN = new DefaultLocationTag( "TN");
  public static final DefaultLocationTag UL = new DefaultLocationTag( "UL");
  public static final DefaultLocationTag UN = new DefaultLocationTag( "UN");
  public static final DefaultLocationTag Uv = new DefaultLocationTag( "Uv");
  public static final DefaultLocationTag VN = new DefaultLocationTag( "VN");
  public static final DefaultLocationTag VO = new DefaultLocationTag( "VO");
  public static final DefaultLocationTag WN = new DefaultLocationTag( "WN");
  public static final DefaultLocationTag Wy = new DefaultLocationTag( "Wy");
  public static final DefaultLocationTag XL = new DefaultLocationTag( "XL");
  public static final DefaultLocationTag XN = new DefaultLocationTag( "XN");
  public static final DefaultLocationTag Xbb = new DefaultLocationTag( "Xbb");
  public static final DefaultLocationTag Xt = new DefaultLocationTag( "Xt");
  public static final DefaultLocationTag Xy = new DefaultLocationTag( "Xy");
  public static final DefaultLocationTag YL = new DefaultLocationTag( "YL");
  public static final DefaultLocationTag YN = new DefaultLocationTag( "YN");
  public static final DefaultLocationTag YY = new DefaultLocationTag( "YY");
  public static final DefaultLocationTag ZL = new DefaultLocationTag( "ZL");
  public static final DefaultLocationTag ZN = new DefaultLocationTag( "ZN");
  public static final DefaultLocationTag ZZ = new DefaultLocationTag( "ZZ");
  public static final DefaultLocationTag Zcb = new DefaultLocationTag( "Zcb");
  /**
   * The lower-case half starts here with aO. Every key from here to zh begins with a lower-case
   * letter and still equals its field name.
   */
  public static final DefaultLocationTag aO = new DefaultLocationTag( "aO");
  public static final DefaultLocationTag agb = new DefaultLocationTag( "agb");
  public static final DefaultLocationTag ahb = new DefaultLocationTag( "ahb");
  public static final DefaultLocationTag az = new DefaultLocationTag( "az");
  public static final DefaultLocationTag bE = new DefaultLocationTag( "bE");
  public static final DefaultLocationTag bN = new DefaultLocationTag( "bN");
  public static final DefaultLocationTag bO = new DefaultLocationTag( "bO");
  public static final DefaultLocationTag bd = new DefaultLocationTag( "bd");
  public static final DefaultLocationTag bh = new DefaultLocationTag( "bh");
  public static final DefaultLocationTag bhb = new DefaultLocationTag( "bhb");
  public static final DefaultLocationTag cbb = new DefaultLocationTag( "cbb");
  public static final DefaultLocationTag ct = new DefaultLocationTag( "ct");
  public static final DefaultLocationTag dM = new DefaultLocationTag( "dM");
  public static final DefaultLocationTag eM = new DefaultLocationTag( "eM");
  public static final DefaultLocationTag ebb = new DefaultLocationTag( "ebb");
  public static final DefaultLocationTag fM = new DefaultLocationTag( "fM");
  public static final DefaultLocationTag fd = new DefaultLocationTag( "fd");
  public static final DefaultLocationTag gA = new DefaultLocationTag( "gA");
  public static final DefaultLocationTag gbb = new DefaultLocationTag( "gbb");
  public static final DefaultLocationTag hA = new DefaultLocationTag( "hA");
  public static final DefaultLocationTag i6 = new DefaultLocationTag( "i6");
  public static final DefaultLocationTag iM = new DefaultLocationTag( "iM");
  public static final DefaultLocationTag id = new DefaultLocationTag( "id");
  public static final DefaultLocationTag jd = new DefaultLocationTag( "jd");
  public static final DefaultLocationTag jn = new DefaultLocationTag( "jn");
  public static final DefaultLocationTag lJ = new DefaultLocationTag( "lJ");
  public static final DefaultLocationTag mJ = new DefaultLocationTag( "mJ");
  public static final DefaultLocationTag nJ = new DefaultLocationTag( "nJ");
  public static final DefaultLocationTag nO = new DefaultLocationTag( "nO");
  public static final DefaultLocationTag oJ = new DefaultLocationTag( "oJ");
  public static final DefaultLocationTag qM = new DefaultLocationTag( "qM");
  public static final DefaultLocationTag rN = new DefaultLocationTag( "rN");
  public static final DefaultLocationTag re = new DefaultLocationTag( "re");
  public static final DefaultLocationTag sN = new DefaultLocationTag( "sN");
  public static final DefaultLocationTag tN = new DefaultLocationTag( "tN");
  public static final DefaultLocationTag uN = new DefaultLocationTag( "uN");
  public static final DefaultLocationTag uk = new DefaultLocationTag( "uk");
  public static final DefaultLocationTag ut = new DefaultLocationTag( "ut");
  public static final DefaultLocationTag vN = new DefaultLocationTag( "vN");
  public static final DefaultLocationTag vab = new DefaultLocationTag( "vab");
  public static final DefaultLocationTag vc = new DefaultLocationTag( "vc");
  public static final DefaultLocationTag vt = new DefaultLocationTag( "vt");
  public static final DefaultLocationTag wM = new DefaultLocationTag( "wM");
  public static final DefaultLocationTag wN = new DefaultLocationTag( "wN");
  public static final DefaultLocationTag wt = new DefaultLocationTag( "wt");
  public static final DefaultLocationTag xN = new DefaultLocationTag( "xN");
  public static final DefaultLocationTag xt = new DefaultLocationTag( "xt");
  public static final DefaultLocationTag yN = new DefaultLocationTag( "yN");
  public static final DefaultLocationTag yc = new DefaultLocationTag( "yc");
  public static final DefaultLocationTag yt = new DefaultLocationTag( "yt");
  public static final DefaultLocationTag zL = new DefaultLocationTag( "zL");
  public static final DefaultLocationTag zN = new DefaultLocationTag( "zN");
  public static final DefaultLocationTag zbb = new DefaultLocationTag( "zbb");
  /**
   * zh is the last constant, and since static fields are set in file order, it is the last object
   * the static initialiser creates. A constant added below it would be created later still.
   */
  public static final DefaultLocationTag zh = new DefaultLocationTag( "zh");
}
