package norrivio.attribs;

import norrivio.Attribute;

import trader.common.tag.Tag;

/**
 * Asks that the order take the best prices across markets until it is filled.
 */
public class SweepToFill extends Attribute {

    /**
     * The shared instance, named SWEEP_TO_FILL here rather than INSTANCE.
     */
    public static final SweepToFill SWEEP_TO_FILL = new SweepToFill();

    public SweepToFill() {
        super(new Tag("Sweep_to_fill"));
    }
}
