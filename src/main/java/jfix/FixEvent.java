package jfix;

/**
 * An event of the FIX protocol handed to a connection's listener.
 */
public class FixEvent {
}
