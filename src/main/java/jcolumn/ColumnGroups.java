/*
 * Holds the fixed ColumnCategory constants, each made from a number and a name; some names are
 * literal strings and some come from TagKeys. The constants fall into two runs, the first from -3
 * up to 29 and the second from -1 up to 23, and numbers repeat between the runs, so a number by
 * itself does not pick out a single constant. Three constants are built from category subclasses
 * rather than from ColumnCategory itself. Callers refer to these static fields directly.
 */
package jcolumn;

import trader.common.tag.TagKeys;

public class ColumnGroups {

    /**
     * NONE shares -1 with BASKET in the second run.
     */
    public static final ColumnCategory NONE = new ColumnCategory(-1, "NULL");
    /**
     * The first run starts with negative numbers, then skips 0 and 1 and continues from 2.
     */
    public static final ColumnCategory CONTRACT_DESCRIPTION = new ColumnCategory(-3, "Contract_Description");
    public static final ColumnCategory ALLOCATION = new ColumnCategory(-2, "Allocation");
    public static final ColumnCategory NEWS = new ColumnCategory(2, "News");
    public static final ColumnCategory POSITION_AND_PNL = new ColumnCategory(3, "Position_and_PnL");
    public static final ColumnCategory QUANTITY = new ColumnCategory(4, "Quantity");
    public static final ColumnCategory PRICES = new ColumnCategory(5, "Prices");
    public static final ColumnCategory HIGH_LOW_VOLUME = new ColumnCategory(6, "High_Low_Volume");
    /**
     * OPTIONS, BONDS and GREEKS use subclasses of ColumnCategory and keep the same number-and-name
     * constructor.
     */
    public static final ColumnCategory OPTIONS = new OptionsCategory(7, "Options");
    public static final ColumnCategory BONDS = new BondsCategory(8, "Bonds");
    public static final ColumnCategory GREEKS = new GreeksCategory(9, "Greeks");
    public static final ColumnCategory REBALANCE = new ColumnCategory(10, "Rebalance");
    public static final ColumnCategory MARKET_SCANNER = new ColumnCategory(11, "Market_Scanner");
    public static final ColumnCategory AUCTION = new ColumnCategory(12, "Auction");
    /**
     * This name is read from TagKeys when the class loads, and this constant is built as a
     * TaggedCategory.
     */
    public static final ColumnCategory CATEGORY_13 = new TaggedCategory(13, TagKeys.CATEGORY_13.key());
    public static final ColumnCategory GRAPHIC_PRICES = new ColumnCategory(14, "Graphic_Prices");
    public static final ColumnCategory DEEP_DATA = new ColumnCategory(15, "Deep_Data");
    public static final ColumnCategory EXEC_SUMMARY = new ColumnCategory(16, "Exec_Summary");
    /**
     * After 16 the first run jumps to 22, so 17 through 21 are absent from it.
     */
    public static final ColumnCategory OPTIMIZER_SBL = new ColumnCategory(22, "Optimizer_SBL");
    public static final ColumnCategory CATEGORY_23 = new ColumnCategory(23, TagKeys.CATEGORY_23.key());
    public static final ColumnCategory CATEGORY_24 = new ColumnCategory(24, TagKeys.CATEGORY_24.key());
    public static final ColumnCategory CATEGORY_25 = new ColumnCategory(25, TagKeys.CATEGORY_25.key());
    public static final ColumnCategory WARRANT = new ColumnCategory(26, "Warrant");
    public static final ColumnCategory CATEGORY_27 = new ColumnCategory(27, TagKeys.CATEGORY_27.key());
    public static final ColumnCategory CATEGORY_28 = new ColumnCategory(28, TagKeys.CATEGORY_28.key());
    public static final ColumnCategory CALENDAR = new ColumnCategory(29, "Calendar");
    /**
     * The second run restarts at 1, so numbers overlap the first run; TIME_IN_FORCE is 2, the same
     * number as NEWS.
     */
    public static final ColumnCategory OATS_REPORTS = new ColumnCategory(1, "OATS_Reports");
    public static final ColumnCategory TIME_IN_FORCE = new ColumnCategory(2, "Time_in_force__order_timing_");
    /**
     * ORDER_QUANTITY has the same name as QUANTITY but a different number, 3 against 4.
     */
    public static final ColumnCategory ORDER_QUANTITY = new ColumnCategory(3, "Quantity");
    public static final ColumnCategory ORD_PRICES = new ColumnCategory(4, "OrdPrices");
    public static final ColumnCategory ACTIONS = new ColumnCategory(5, "Actions");
    public static final ColumnCategory ADJUSTABLE_STOP = new ColumnCategory(6, "Adjustable_Stop");
    public static final ColumnCategory VOLATILITY = new ColumnCategory(7, "Volatility");
    public static final ColumnCategory EFP = new ColumnCategory(8, "EFP");
    public static final ColumnCategory PEGGED_TO_STOCK = new ColumnCategory(9, "PeggedToStock");
    public static final ColumnCategory ORDER_ATTRIBUTES = new ColumnCategory(10, "Order_Attributes");
    public static final ColumnCategory STATUS = new ColumnCategory(11, "Status");
    public static final ColumnCategory ORDER_CATEGORY_12 = new ColumnCategory(12, TagKeys.ORDER_CATEGORY_12.key());
    public static final ColumnCategory CROSS_ORDERS = new ColumnCategory(13, "Cross_Orders");
    public static final ColumnCategory OMS_BASKET_TRADER = new ColumnCategory(14, "OMS_Basket_Trader");
    public static final ColumnCategory SCALE_ORDERS = new ColumnCategory(15, "Scale_Orders");
    /**
     * BASKET and BOOK_TRADER take -1 and 0 and sit out of order within the second run.
     */
    public static final ColumnCategory BASKET = new ColumnCategory(-1, "Basket");
    public static final ColumnCategory BOOK_TRADER = new ColumnCategory(0, "BookTrader");
    public static final ColumnCategory BLOTTER = new ColumnCategory(16, "Blotter");
    public static final ColumnCategory SUPER_USER = new ColumnCategory(17, "Super_User");
    public static final ColumnCategory ORDER_PRESETS = new ColumnCategory(18, "Order_Presets");
    public static final ColumnCategory STOCK_LOAN_BORROW = new ColumnCategory(19, "Stock_Loan_Borrow");
    public static final ColumnCategory QUOTE = new ColumnCategory(20, "Quote");
    public static final ColumnCategory CTT = new ColumnCategory(21, "CTT");
    /**
     * DMM reuses 22 from OPTIMIZER_SBL, and SORT_ACTIONS reuses 23 from CATEGORY_23.
     */
    public static final ColumnCategory DMM = new ColumnCategory(22, "DMM");
    public static final ColumnCategory SORT_ACTIONS = new ColumnCategory(23, "Sort_Actions");

    /**
     * Instances carry no state; all the content is in the static fields.
     */
    public ColumnGroups() {
    }
}
