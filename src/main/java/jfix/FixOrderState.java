package jfix;

/** Order state as the server reports it. */
public enum FixOrderState {
    NONE, PENDING, NEW, ACCEPTED, SUCCEEDED, CANCELLED, REJECTED;

    /** not sent yet or working: neither filled, cancelled nor rejected */
    public boolean isOpen() {
        return this == PENDING || this == NEW || this == ACCEPTED;
    }

    /** filled, cancelled or rejected: the order works no more */
    public boolean isDone() {
        return this == SUCCEEDED || this == CANCELLED || this == REJECTED;
    }
}
