package jclient;

/**
 * The tag of one market data subscription: the request id its request goes out under and its
 * updates come back with. Each new tag is unique in the session.
 */
public final class MktDataTag {
    /**
     * Guarded by newTag's class lock. Ids start at 1, so 0 is never a tag's id.
     */
    private static int lastId;

    private final int id;

    private MktDataTag(int id) {
        this.id = id;
    }

    public static synchronized MktDataTag newTag() {
        return new MktDataTag(++lastId);
    }

    public int getId() {
        return id;
    }

    public boolean equals(Object other) {
        // Tags are equal by id alone.
        return other instanceof MktDataTag && ((MktDataTag) other).id == id;
    }

    public int hashCode() {
        return id;
    }

    public String toString() {
        return "MD" + id;
    }
}
