package jclient;

/**
 * The common type of the listeners that the client's data sources notify.
 */
public interface BaseListener {
}
