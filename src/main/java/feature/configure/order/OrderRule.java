package feature.configure.order;

import belvalio.OrderDefault;

/**
 * A rule on one field of the order defaults: copies the field from an order to the book, tells
 * whether the two agree, and checks an order against the book and a reference.
 */
public interface OrderRule {

    /** Copies this rule's field from the order to the book. */
    void apply(OrderDefault order, OrderDefault book);

    /** True when the order and the book agree on this rule's field. */
    boolean matches(OrderDefault order, OrderDefault book);

    /** 1 when the order passes this rule, 0 when it conflicts with the book. */
    int check(OrderDefault order, OrderDefault book, OrderDefault reference);
}
