package jccp;

/**
 * An event of the jccp protocol handed to a connection's listener.
 */
public class CcpEvent {
}
