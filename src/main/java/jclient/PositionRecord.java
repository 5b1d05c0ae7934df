package jclient;

/**
 * A record of a position the session holds, as the access level listeners of positions are told of it.
 */
public interface PositionRecord {
}
