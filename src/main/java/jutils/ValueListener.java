package jutils;

/**
 * Told of each new value of an observed property, such as the active chart of a window.
 */
public interface ValueListener<T> {
    void valueChanged(T value);
}
