package norrivio.attribs;

import norrivio.Attribute;

import jclient.Cell;

import trader.common.tag.Tag;

/**
 * The order type of the delta neutral leg sent with an option order; set only on delta neutral
 * orders.
 */
public class DeltaNeutralOrderType extends Attribute {

    public static final DeltaNeutralOrderType INSTANCE = new DeltaNeutralOrderType();

    public DeltaNeutralOrderType() {
        super(new Tag("Delta_neutral_order_type"));
    }

    /** whether the order carries a delta neutral order type */
    public static boolean isDeltaNeutral(Cell order) {
        // Any set value counts, whatever the order type is; the order must not be null.
        return order.getAttributes().getValue(DeltaNeutralOrderType.class) != null;
    }
}
