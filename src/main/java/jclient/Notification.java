package jclient;

/**
 * A notification a service sends with its reply.
 */
public interface Notification {
}
