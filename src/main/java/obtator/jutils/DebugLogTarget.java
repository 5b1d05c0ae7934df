package obtator.jutils;

/**
 * Receives the debug messages that the Logger passes to registered targets.
 */
public interface DebugLogTarget {
   /** testOnly: the messages are meant for test runs only */
   void logDebug( boolean testOnly, Object... messages);
}
