package norrivio.attribs.scale;

import jclient.Cell;
import jclient.ClientContext;

import feature.market.SizeParser;

import norrivio.Attribute;

import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * The size of the first component of a scale order.
 */
public class ScaleInitialComponentSize extends Attribute {

    public static final ScaleInitialComponentSize INSTANCE = new ScaleInitialComponentSize();

    public ScaleInitialComponentSize() {
        super(new Tag("Scale_Init"));
    }

    /** The size must be a positive size. */
    @Override
    public void validate(String text, Cell cell, ClientContext context) throws ScanException {
        // The base checks run first; the parse serves only as a check, and its result is dropped.
        super.validate(text, cell, context);
        SizeParser.parse(text);
    }
}
