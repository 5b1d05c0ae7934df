package norrivio.attribs.scale;

import jclient.Cell;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.Log;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * Prices a child order from its parent's trade price and an offset: a profit taker above the
 * parent's price for a sell child (below for a buy child), a stop on the other side.
 */
public class UseParentTradePrice extends Attribute {

    /**
     * A shared instance; the public constructor also allows more, all with the same tag.
     */
    public static final UseParentTradePrice INSTANCE = new UseParentTradePrice();

    public UseParentTradePrice() {
        super(new Tag("Use_parent_trade_price"));
    }

    public static boolean isSet(Cell cell) {
        return cell.getAttributes().usesParentOffset();
    }

    public static boolean isUsed(Cell cell) {
        // Being set is not enough: an order without a parent has no trade price to follow.
        return isSet(cell) && (cell.getParentCell() != null);
    }

    /**
     * Prices that follow the parent are not typed in.
     */
    public static boolean isAllowed(Cell cell) {
        // A null cell has no parent to follow, so its prices may be typed.
        return (cell == null) || !isUsed(cell);
    }

    /**
     * The offset prices stop-offset types and types with a limit; limitPrice is the typed limit.
     */
    public static boolean appliesTo(OrderType orderType, double limitPrice) {
        return orderType.usesStopOffset() || orderType.hasLimitPrice();
    }

    public static boolean shouldStore(Cell cell, OrderType orderType, double limitPrice) {
        return appliesTo(orderType, limitPrice) && (cell.getParentCell() != null);
    }

    /**
     * The parent's limit is the price it trades at; no parent gives Double.MAX_VALUE.
     */
    public static double getParentPrice(Cell cell) {
        Cell parent = cell.getParentCell();
        // Double.MAX_VALUE stands for no price; the methods below test it with Log.isValidPrice
        // before using it.
        return (parent == null) ? Double.MAX_VALUE : parent.getLimitPrice();
    }

    public static String getOffsetText(Cell cell) {
        Attribute offset = cell.getAttributes().getAttribute(ScaleProfitOffset.class);
        return (offset == null) ? null : offset.format(cell.getMarketRules(), cell);
    }

    public static String toLimitPriceText(Cell cell, OrderType orderType, double offset) {
        double parentPrice = getParentPrice(cell);
        if (!Log.isValidPrice(parentPrice) || !Log.isValidPrice(offset)) {
            return null;
        }
        // A sell limit with parent 50.00 and offset 0.25 gives 50.25, a buy limit 49.75, a sell
        // stop 49.75.
        return formatPrice(cell, parentPrice + direction(cell, orderType) * offset);
    }

    public static String toOffsetText(Cell cell, OrderType orderType, double price) {
        double parentPrice = getParentPrice(cell);
        if (!Log.isValidPrice(parentPrice) || !Log.isValidPrice(price)) {
            return null;
        }
        // The inverse of toLimitPriceText, since direction is +1 or -1: a sell limit at 50.25 over
        // a parent at 50.00 gives 0.25.
        return formatPrice(cell, (price - parentPrice) * direction(cell, orderType));
    }

    /** A price of the order may be typed: it does not follow its parent's. */
    public static boolean isEditable(Cell cell) {
        return isAllowed(cell);
    }

    /** The order's prices are kept as offsets from its parent's trade price. */
    public static boolean isEnabled(Cell cell) {
        return isSet(cell);
    }

    /**
     * The parent price the order's new stop price is kept against: the parent's trade price, or
     * the stop price itself while the parent has none.
     */
    public static double calcStopCheck(Cell cell, OrderType orderType, double stopPrice) {
        double parentPrice = getParentPrice(cell);
        // While the parent has no price, the stop is checked against itself.
        return Log.isValidPrice(parentPrice) ? parentPrice : stopPrice;
    }

    private static int direction(Cell cell, OrderType orderType) {
        // +1 for a sell limit or a buy stop, -1 for a buy limit or a sell stop.
        return (cell.isSell() ^ orderType.usesStopOffset()) ? 1 : -1;
    }

    private static String formatPrice(Cell cell, double value) {
        MarketRules rules = cell.getMarketRules();
        // Without market rules the raw double text is shown, such as "50.25".
        return (rules == null) ? String.valueOf(value) : rules.format(value, cell);
    }
}
