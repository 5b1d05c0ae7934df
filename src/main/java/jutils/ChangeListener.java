package jutils;

/**
 * A listener to the changes of an object: a PropertyListener is told the object that changed, a
 * ValueListener its new value.
 */
public interface ChangeListener {
}
