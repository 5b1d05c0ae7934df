package norrivio.attribs;

import norrivio.IntegerAttribute;

import jibtypes.FixTagNames;

import feature.selector.SelectorTypes;

import trader.common.tag.Tag;

/**
 * The number of ticks the order's price may lie away from the market before the precautionary
 * check stops it; empty for the check's default.
 */
public class PricePrecautionaryTicks extends IntegerAttribute {

    public static final PricePrecautionaryTicks INSTANCE = new PricePrecautionaryTicks();

    public PricePrecautionaryTicks() {
        // No FIX tag number or name, and no help id or topic, like the percent limit.
        super(-1, FixTagNames.NONE, SelectorTypes.GENERAL, -1, true, "", new Tag("Precautionary_Num_Ticks"));
    }
}
