package jfix;

/** Order state as the server reports it. */
public enum FixOrderState {
    NONE, PENDING, NEW, ACCEPTED, SUCCEEDED, CANCELLED, REJECTED;

    /** the state an order is opened (again) in: new, as order status 0 reports it */
    public static final FixOrderState O = NEW;

    /** the state of a new order, still only on the page: not sent (as the page's Buy and Sell make it) */
    public static final FixOrderState N = NONE;

    /** not sent yet or working: neither filled, cancelled nor rejected */
    public boolean isOpen() {
        // PENDING is open but not active, so it cannot be cancelled yet.
        return this == PENDING || this == NEW || this == ACCEPTED;
    }

    /** sent and working at the server, so it can be cancelled */
    public boolean isActive() {
        return this == NEW || this == ACCEPTED;
    }

    /** an order that works no more can no longer be changed */
    public boolean isReadOnly() {
        // Follows isDone, so only finished orders are read-only.
        return isDone();
    }

    /** filled, cancelled or rejected: the order works no more */
    public boolean isDone() {
        // NONE is neither open nor done.
        return this == SUCCEEDED || this == CANCELLED || this == REJECTED;
    }
}
