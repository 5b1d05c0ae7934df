package feature.configure.order;

import belvalio.OrderDefault;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * A rule comparing one field, read by getValue, of the order defaults; orders it is not
 * applicable to always match and pass.
 */
abstract class FieldRule implements OrderRule {
    private final Tag fieldTag;

    FieldRule(final Tag fieldTag) {
        this.fieldTag = fieldTag;
    }

    /** The tag naming the field of this rule. */
    public Tag getFieldTag() {
        return fieldTag;
    }

    protected abstract Object getValue(OrderDefault order);

    protected abstract boolean isApplicable(OrderDefault order);

    @Override
    public boolean matches(final OrderDefault order, final OrderDefault book) {
        // An order the rule does not apply to matches at once, and getValue is then not called for
        // it or for the book.
        return !isApplicable(order) || Log.equal(getValue(order), getValue(book));
    }

    /**
     * The order passes when it agrees with the book, or when the book still holds the
     * reference's value, so the order's value may replace it.
     */
    @Override
    public int check(final OrderDefault order, final OrderDefault book, final OrderDefault reference) {
        if (matches(order, book))
            return 1;
        // A book that differs from the order passes only while it still equals the reference;
        // otherwise the result is 0.
        return Log.equal(getValue(book), getValue(reference)) ? 1 : 0;
    }
}
