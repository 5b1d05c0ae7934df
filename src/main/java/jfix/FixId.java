/*
 * Wraps a client order id. Equality and hash compare String.valueOf of the ids, so two FixIds with
 * null ids are equal.
 */
package jfix;

/**
 * The id the client gave an order (tag 11).
 */
public class FixId {
    private final String id;

    public FixId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean equals(Object other) {
        return other instanceof FixId && String.valueOf(id).equals(String.valueOf(((FixId) other).id));
    }

    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    public String toString() {
        return id;
    }
}
