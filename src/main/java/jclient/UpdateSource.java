package jclient;

/**
 * A source of data whose listeners are told of each change (UpdateListener).
 */
public interface UpdateSource {
}
