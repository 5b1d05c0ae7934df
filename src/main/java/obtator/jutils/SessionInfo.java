package obtator.jutils;

/**
 * What the server side knows of the session it serves.
 */
public interface SessionInfo {
}
