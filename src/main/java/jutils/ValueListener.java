package jutils;

/**
 * Told of each new value of an observed property, such as the active chart of a window.
 */
public interface ValueListener<T> extends ChangeListener {
    /**
     * Called with the property's new value.
     */
    void valueChanged(T value);
}
