package feature.configure.order;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import trader.common.tag.Tag;

/** The offset of the price of a contract priced in percent: a percentage with decimals. */
public class PercentTextField extends NumberTextField {
    public PercentTextField(int min, int max, int columns, Tag tag) {
        super(min, max, columns, tag);
    }

    @Override
    public NumberFormat getFormat() {
        // Up to three decimals: 12.5 formats as "12.5", and 0.12345 as "0.123".
        return new DecimalFormat("##0.###");
    }

    @Override
    protected boolean acceptsPoint() {
        // Lets the document take a point so a value like 2.5 can be typed; the range check still
        // applies.
        return true;
    }
}
