package jclient;

/**
 * What sends a notification: the service a reply comes from.
 */
public interface Notifier {
}
