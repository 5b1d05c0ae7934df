package norrivio.attribs.scale;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * The price step between the components of a scale order.
 */
public class ScaleIncrement extends Attribute {

    /**
     * Instance shared by callers instead of each making their own.
     */
    public static final ScaleIncrement INSTANCE = new ScaleIncrement();

    public ScaleIncrement() {
        super(new Tag("Scale_Incr"));
    }
}
