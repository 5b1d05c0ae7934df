package jclient;

/**
 * Handles the security definition responses of the requests it makes, one response a call; the
 * same callback as jsecdef.SecDefListener.
 */
public interface SecDefHandler extends jsecdef.SecDefListener {
}
