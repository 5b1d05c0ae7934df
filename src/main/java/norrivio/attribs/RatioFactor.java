package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * The ratio a combo's legs are given in place of the whole-number ratios of its definition.
 */
public class RatioFactor extends Attribute {

    public static final RatioFactor TYPE = new RatioFactor();

    public RatioFactor() {
        super(new Tag("Ratio_Factor"));
    }

    /** a factor is a positive finite number; Double.MAX_VALUE stands for none */
    public static boolean isValid(double factor) {
        // Zero, negatives, infinities, NaN and the none marker all fail; 0.5 and 2 pass.
        return factor > 0d && factor != Double.MAX_VALUE && !Double.isInfinite(factor) && !Double.isNaN(factor);
    }
}
