package norrivio.attribs.hedging;

import norrivio.Attribute;

import jclient.Cell;

import trader.common.tag.Tag;

/**
 * How an order is hedged (for instance by a delta or a pair hedge order attached to it); set
 * only on orders that carry a hedge.
 */
public class HedgingType extends Attribute {

    /**
     * Instance shared by callers instead of each making their own.
     */
    public static final HedgingType INSTANCE = new HedgingType();

    public HedgingType() {
        super(new Tag("Hedge_type"));
    }

    /** whether the order carries a hedging type */
    public static boolean isHedged(Cell order) {
        // Any set value counts as hedged; the order must not be null.
        return order.getAttributes().getValue(HedgingType.class) != null;
    }
}
