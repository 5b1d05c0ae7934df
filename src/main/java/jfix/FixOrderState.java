package jfix;

/** Order state as the server reports it. */
public enum FixOrderState {
    NONE, PENDING, NEW, ACCEPTED, SUCCEEDED, CANCELLED, REJECTED
}
