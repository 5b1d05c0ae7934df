package norrivio.attribs.scale;

import jclient.Cell;

import jibtypes.OrderType;

import jutils.Log;

import norrivio.Attribute;

import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * The offset of a child order's price from its parent's trade price (profit taker or stop).
 */
public class ScaleProfitOffset extends Attribute {

    public static final ScaleProfitOffset INSTANCE = new ScaleProfitOffset();

    public ScaleProfitOffset() {
        super(new Tag("Profit_Offset"));
    }

    /**
     * An attached order takes the offset when its parent carries one (a scale order).
     */
    public static boolean isApplicable(Cell cell) {
        Cell parent = cell.getParentCell();
        // A top-level order, or one whose parent has no offset, never takes it.
        return (parent != null) && (parent.getAttributes().getAttribute(ScaleProfitOffset.class) != null);
    }

    /**
     * The offset must be a price above zero; its direction comes from the order's side.
     */
    public void validate(double offset, Cell cell, OrderType orderType) throws ScanException {
        // Invalid prices, zero and negatives all fail; 0.25 passes and -0.25 fails, since the side
        // gives the direction.
        if (!Log.isValidPrice(offset) || (offset <= 0d)) {
            throw ScanException.forKey("Invalid_parent_trade_offset");
        }
    }
}
