package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;
import trader.order.Unit;

/**
 * The unit the auxiliary (trailing) amount is typed in.
 */
public class TrailingUnit extends Attribute {

    public static final TrailingUnit INSTANCE = new TrailingUnit();

    public TrailingUnit() {
        super(new Tag("Trailing_Unit"));
    }

    @Override
    public Object[] getChoices() {
        // Offers every Unit constant, in declaration order.
        return Unit.values();
    }
}
