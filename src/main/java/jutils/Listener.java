package jutils;

/**
 * Told of an event of the object it was added to.
 */
public interface Listener {
    void onEvent(Object event);
}
