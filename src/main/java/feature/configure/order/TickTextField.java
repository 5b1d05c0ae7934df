package feature.configure.order;

import trader.common.tag.Tag;

/** The offset of an order's price in ticks. */
public class TickTextField extends NumberTextField {
    /**
     * Whole ticks: it keeps NumberTextField's integer format and its refusal of a point.
     */
    public TickTextField(int min, int max, int columns, Tag tag) {
        super(min, max, columns, tag);
    }
}
