package norrivio.attribs.scale;

import jclient.Cell;
import jclient.ClientContext;

import feature.market.SizeParser;

import norrivio.Attribute;

import trader.common.ScanException;
import trader.common.tag.Tag;

/**
 * The size of the each later component of a scale order.
 */
public class ScaleSubsequentComponentSize extends Attribute {

    public static final ScaleSubsequentComponentSize INSTANCE = new ScaleSubsequentComponentSize();

    public ScaleSubsequentComponentSize() {
        super(new Tag("Scale_Sub"));
    }

    /** The size must be a positive size. */
    @Override
    public void validate(String text, Cell cell, ClientContext context) throws ScanException {
        // The base checks run first; the parse serves only as a check of the size text, and its
        // result is dropped.
        super.validate(text, cell, context);
        SizeParser.parse(text);
    }
}
