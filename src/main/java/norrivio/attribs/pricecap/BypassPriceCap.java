package norrivio.attribs.pricecap;

import norrivio.BooleanAttribute;

import jibtypes.FixTagNames;

import feature.selector.SelectorTypes;

import trader.common.tag.Tag;

/**
 * Lets the order go out at a price past the price cap its exchange would put on it.
 */
public class BypassPriceCap extends BooleanAttribute {

    public static final BypassPriceCap INSTANCE = new BypassPriceCap();

    public BypassPriceCap() {
        // No FIX tag number or name, and no help id or topic.
        super(-1, FixTagNames.NONE, SelectorTypes.GENERAL, -1, "", new Tag("Bypass_Price_Cap"));
    }
}
