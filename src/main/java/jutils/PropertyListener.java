package jutils;

/**
 * Listens to the changes of one property of an object, registered under that property's key; it
 * is told the object that changed.
 */
public interface PropertyListener extends ChangeListener {
  /**
   * The source is the object whose property changed.
   */
  void onChanged(Object source);
}
