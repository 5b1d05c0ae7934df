package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * The clearing an order holds among its attributes; an order allocated to accounts drops it, as
 * each account clears its own way.
 */
public class ClearingAttrib extends Attribute {

    public static final ClearingAttrib INSTANCE = new ClearingAttrib();

    public ClearingAttrib() {
        super(new Tag("Clearing"));
    }
}
