package jutils;

/**
 * Told that something it listens to changed; the argument is the object that changed.
 */
public interface ChangeListener {
  void onChanged(Object source);
}
