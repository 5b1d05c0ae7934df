package obtator.jutils;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * The client's log: every line goes to the "obtator" logger.
 */
public class Diagnostics {

   private static final Logger log = Logger.getLogger( "obtator");

   public static void info( String text) {
      log.info( text);
   }

   public static void warn( String text) {
      log.warning( text);
   }

   public static void error( String text) {
      log.severe( text);
   }

   public static void log( String text) {
      info( text);
   }

   /** the file the log is written to, named by the system property "log.file"; empty when it goes to the console */
   public static String getLogFilePath() {
      return System.getProperty( "log.file", "");
   }

   public static void logInfo( String text) {
      info( text);
   }

   public static void logWarning( String text) {
      warn( text);
   }

   public static void logError( String text) {
      error( text);
   }

   public static void logException( Throwable t) {
      log.log( Level.SEVERE, String.valueOf( t), t);
   }

   public static void flushLog() {
      for( Handler h : log.getHandlers()) {
         h.flush();
      }
      for( Handler h : Logger.getLogger( "").getHandlers()) {
         h.flush();
      }
   }

   /**
    * Runs the task on the event thread after pending events.
    */
   public static void runLater( Runnable task) {
      SwingUtilities.invokeLater( task);
   }

   /** with it set, a closed on-top window restacks the others even when it has no manager (OnTopWindowManager) */
   public static boolean skipListenerCheck;

   public static void logError( String text, Throwable t) {
      log.log( Level.SEVERE, text, t);
   }
}
