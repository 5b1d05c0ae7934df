package norrivio.attribs;

import jclient.Cell;

import jibtypes.OrderType;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.tag.Tag;

/**
 * The offset of a percent-offset order, in percent of the price.
 */
public class PercentOffset extends Attribute {

    public static final PercentOffset INSTANCE = new PercentOffset();

    public PercentOffset() {
        super(new Tag("Percent_Offset"));
    }

    /** The offset a new order gets when none is typed; -1 while none is set. */
    private static double defaultPercent = -1d;

    /**
     * The default is static, so it applies to every order made afterwards, not just one.
     */
    public static void setDefault(double percent) {
        defaultPercent = percent;
    }

    /**
     * The default offset for an order with the given auxiliary amount: the set default when no
     * amount (zero) is given, else -1.
     */
    public static double defaultOffset(double aux) {
        // An exact compare with zero: any nonzero amount, however small, gives -1, meaning none.
        return (aux == 0d) ? defaultPercent : -1d;
    }

    @Override
    public boolean isSupported(Cell cell, Attributes attributes) {
        // Offered only on percent-offset orders, and only when the base check also passes.
        return super.isSupported(cell, attributes) && (cell.getOrderType() == OrderType.PERCENT_OFFSET);
    }
}
