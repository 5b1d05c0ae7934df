package norrivio.attribs.holder;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * The order's size, as an attribute for the order type checks.
 */
public class SizeHolder extends Attribute {

    /**
     * The shared instance, named SIZE rather than INSTANCE.
     */
    public static final SizeHolder SIZE = new SizeHolder();

    public SizeHolder() {
        super(new Tag("Size"));
    }
}
