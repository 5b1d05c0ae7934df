package trader.common.tag;

/**
 * Shared tags of the trader windows and their settings pages.
 */
public class Tags
{
  public static final Tag SETTINGS = new Tag( "Settings");
  /**
   * The same object as DefaultLocationTag.ACCOUNT, not a tag of its own.
   */
  public static final DefaultLocationTag ACCOUNT = DefaultLocationTag.ACCOUNT;
  public static final Tag COLUMNS = new Tag( "Columns");
  /**
   * Same key as COLUMNS above, so both resolve to the same text.
   */
  public static final Tag COLUMNS_PAGE = new Tag( "Columns");
  public static final Tag SECONDARY_COLUMNS_PAGE = new Tag( "Secondary_Columns");
  public static final Tag COMBO_PAGE = new Tag( "Combo_Columns");
  public static final Tag OPTION_TRADER = new Tag( "Option_Trader");
  public static final Tag QUOTE_MATRIX = new Tag( "Quote_Matrix");
  public static final Tag NOT_ALLOWED = new Tag( "Not_Allowed");
  public static final Tag BYPASS_PRICE_CAP_INFO = new Tag( "Bypass_Price_Cap_Info");
  public static final Tag CLOSE = new Tag( "Close");

  // the integrated order ticket: its window, its name, and its button panels
  public static final Tag TICKET_WINDOW = new Tag( "Ticket_Window");
  public static final Tag INTEGRATED_TICKET = new Tag( "Integrated_Ticket");
  public static final Tag LEFT_BUTTONS = new Tag( "Left_Buttons");
  public static final Tag RIGHT_BUTTONS = new Tag( "Right_Buttons");

  // the title prefix of a newswire whose providers cover stocks only
  public static final Tag STOCK_NEWS = new Tag( "Stock_News");

  // the entries of a contract's description
  public static final Tag NEWS = new Tag( "News");
  public static final Tag SYMBOL = new Tag( "Symbol");
  public static final Tag DESCRIPTION = new Tag( "Description");
  public static final Tag NEWS_PROVIDER = new Tag( "News_Provider");
  public static final Tag NEWS_SOURCE = new Tag( "News_Source");
  // "Leg {0}", the prefix of an API combo leg's error
  public static final Tag LEG_PREFIX = new Tag( "Leg_Prefix");
  public static final Tag NEWS_CATEGORY = new Tag( "News_Category");
}
