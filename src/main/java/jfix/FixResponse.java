package jfix;

/**
 * Base of the objects read from a server's FIX reply; each subclass reads its own tags.
 */
public abstract class FixResponse {
}
