package jutils;

/**
 * Listens to the changes of one property of an object, registered under that property's key.
 */
public interface PropertyListener extends ChangeListener {
}
