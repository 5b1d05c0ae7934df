/*
 * A FieldRule over the order's count: the count is boxed for comparison, copied into the book by
 * apply, and skipped for preset orders.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.Tag;

class IntFieldRule extends FieldRule {
    IntFieldRule(final Tag fieldTag) {
        super(fieldTag);
    }

    @Override
    protected Object getValue(final OrderDefault order) {
        return new Integer(order.getCount());
    }

    @Override
    public void apply(final OrderDefault order, final OrderDefault book) {
        book.setCount(order.getCount());
    }

    @Override
    protected boolean isApplicable(final OrderDefault order) {
    	// Preset orders are excluded from this rule.
    	return !order.isPreset();
    }
}
