package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * Asks that the order fill whole or not at all.
 */
public class AllOrNone extends Attribute {

    /**
     * The shared descriptor. Its class is the key for this kind in an order's Attributes.
     */
    public static final AllOrNone INSTANCE = new AllOrNone();

    public AllOrNone() {
        super(new Tag("AllOrNone"));
    }
}
