package jfix;

/** Order state as the server reports it. */
public enum FixOrderState {
    NONE, PENDING, NEW, ACCEPTED, SUCCEEDED, CANCELLED, REJECTED;

    /** not sent yet or working: neither filled, cancelled nor rejected */
    public boolean isOpen() {
        return this == PENDING || this == NEW || this == ACCEPTED;
    }
}
