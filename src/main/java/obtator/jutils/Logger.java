/*
 * Passes each debug message on to every registered target through the one shared instance.
 */
package obtator.jutils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands debug messages on to the registered targets.
 */
public class Logger {

   public static final Logger INSTANCE = new Logger();

   private final CopyOnWriteArrayList<DebugLogTarget> targets = new CopyOnWriteArrayList<DebugLogTarget>();

   public void register( DebugLogTarget target) {
      // addIfAbsent keeps a target that registers twice from getting each message twice.
      targets.addIfAbsent( target);
   }

   public void logDebug( boolean testOnly, Object... messages) {
      // The copy-on-write list lets targets register while messages go out; this loop sees the
      // targets present when it began.
      for( DebugLogTarget target : targets) {
         target.logDebug( testOnly, messages);
      }
   }
}
