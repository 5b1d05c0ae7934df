package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * The part of the order's size that is shown to the market at a time.
 */
public class ActiveSize extends Attribute {

    /**
     * The shared descriptor. An order's value lives in a copy made by withValue.
     */
    public static final ActiveSize INSTANCE = new ActiveSize();

    public ActiveSize() {
        super(new Tag("Active_Size"));
    }
}
