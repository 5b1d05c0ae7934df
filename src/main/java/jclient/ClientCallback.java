package jclient;

/**
 * The owner that the session's requests and subscriptions report back to, and under which they are
 * stopped again.
 */
public interface ClientCallback {
}
