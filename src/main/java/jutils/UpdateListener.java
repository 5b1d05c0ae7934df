package jutils;

/**
 * Told when a value it listens to (such as a cash balance) has changed: it reads the value again.
 */
public interface UpdateListener extends Listener {
}
