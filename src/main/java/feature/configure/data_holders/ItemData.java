package feature.configure.data_holders;

/**
 * An item of a configurable list; items are active and shown unless they say otherwise.
 */
public interface ItemData {
    /**
     * These defaults suit items that cannot be switched off or hidden.
     */
    default boolean isActive() {
        return true;
    }

    default boolean isHidden() {
        return false;
    }

    /** Makes the item active; items that are always active have nothing to do. */
    default void activate() {
    }
}
