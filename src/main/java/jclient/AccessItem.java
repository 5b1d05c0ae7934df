package jclient;

/**
 * Something whose market-data access level changes, such as the access of one contract; access
 * listeners and item actions are handed it.
 */
public interface AccessItem {
}
