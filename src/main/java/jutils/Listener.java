package jutils;

/**
 * Told of an event of the object it was added to. A listener overrides onEvent to take each event
 * as it comes, or onChange to take the changed object as its own type.
 */
public interface Listener<T> {
    @SuppressWarnings("unchecked")
    default void onEvent(Object event) {
        // Implementers must override onEvent or onChange. With neither, the two defaults call each
        // other until the stack overflows.
        onChange((T) event);
    }

    /** the object the listener was added to changed */
    default void onChange(T changed) {
        onEvent(changed);
    }
}
