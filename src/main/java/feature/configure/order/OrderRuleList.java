package feature.configure.order;

import java.util.ArrayList;
import java.util.List;

import belvalio.OrderDefault;

/**
 * A list of OrderRule objects.
 */
public class OrderRuleList {
    /**
     * Insertion order is the order rules are applied, matched and checked in; the 20 is only an
     * initial capacity.
     */
    private final List<OrderRule> items = new ArrayList<OrderRule>(20);
    private boolean locked = false;

    public OrderRule get(final int i) {
        return items.get(i);
    }

    /**
     * Once lock() has been called, adding throws IllegalStateException; there is no way to unlock.
     */
    public void add(final OrderRule orderRule) {
        if (locked)
            throw new IllegalStateException("Object is protected, modifications are not allowed");

        items.add(orderRule);
    }

    public void lock() {
        locked = true;
    }

    public int size() {
        return items.size();
    }

    /**
     * Applies every rule of this list from the first order to the second.
     */
    public void applyAll(final OrderDefault order, final OrderDefault book) {
        for (int i = 0; i < size(); i++)
            get(i).apply(order, book);
    }

    /**
     * Tests whether the order is consistent with this list of rules.
     */
    public boolean matchesAll(final OrderDefault order, final OrderDefault book) {
        // Short-circuits on the first rule that does not match; an empty list matches everything.
        for (int i = 0; i < size(); i++)
            if (!get(i).matches(order, book))
                return false;

        return true;
    }

    /**
     * Returns true only if every rule's check yields 1.
     */
    public boolean checkAll(final OrderDefault order, final OrderDefault book, final OrderDefault reference) {
        // Stops at the first rule whose result is anything but 1, so later rules are not checked;
        // an empty list passes.
        for (int i = 0; i < size(); i++) {
            final int rval = get(i).check(order, book, reference);
            if (rval != 1)
                return false;
        }

        return true;
    }

    /**
     * @return filtered copy of this list, with items that match the given
     *         orders removed
     */
    public OrderRuleList filter(final OrderDefault order, final OrderDefault book) {
        // The copy starts unlocked even when this list is locked, so callers may still add to it.
        final OrderRuleList filteredItems = new OrderRuleList();
        for (int i = 0; i < size(); i++) {
            if (!get(i).matches(order, book))
                filteredItems.add(get(i));
        }

        return filteredItems;
    }

    public OrderRule[] toArray() {
        final OrderRule[] array = new OrderRule[size()];
        items.toArray(array);
        return array;
    }
}
