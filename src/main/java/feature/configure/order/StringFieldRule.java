/*
 * A FieldRule over the order's currency: the currency is read for comparison, copied into the book
 * by apply, and the rule applies to every order.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.Tag;

class StringFieldRule extends FieldRule {
    StringFieldRule(final Tag fieldTag) {
        super(fieldTag);
    }

    @Override
    protected Object getValue(final OrderDefault order) {
        return order.getCurrency();
    }

    @Override
    public void apply(final OrderDefault order, final OrderDefault book) {
        book.setCurrency(order.getCurrency());
    }

    @Override
    protected boolean isApplicable(final OrderDefault order) {
    	return true;
    }

    @Override
    public int check(final OrderDefault order, final OrderDefault book, final OrderDefault reference) {
    	// A locked reference returns 1, which OrderRuleList.checkAll counts as a pass; otherwise
    	// the inherited check decides.
    	if (reference.isLocked())
    		return 1;
    	return super.check(order, book, reference);
    }
}
