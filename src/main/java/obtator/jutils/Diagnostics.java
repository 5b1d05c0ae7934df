package obtator.jutils;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * The client's log: every line goes to the "obtator" logger.
 */
public class Diagnostics {

   /**
    * Every method writes to this one JDK logger, so its level and handlers decide what is kept.
    */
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
      // Empty until startLogFile succeeds or the property is set when the program starts.
      return System.getProperty( "log.file", "");
   }

   /**
    * Starts the log file of the day in the directory, log.N.txt with N the day of the week (Monday 1): an older one
    * of that name is started afresh, one of today goes on. "log.file" then names it, and all the program writes to
    * its console goes to it as well.
    */
   public static void startLogFile( java.io.File dir) {
      java.time.LocalDate today = java.time.LocalDate.now();
      // Seven files take turns by weekday, so each file holds at most one day and is reused a week
      // later.
      java.io.File file = new java.io.File( dir, "log." + today.getDayOfWeek().getValue() + ".txt");
      // A file last written before today's local midnight is a week old and gets truncated; a
      // missing file has lastModified 0, so it is also started afresh.
      boolean ofToday = file.lastModified() >= today.atStartOfDay( java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
      try {
         // The result of mkdirs is not checked; a directory that cannot be made shows up as the
         // IOException from opening the file.
         dir.mkdirs();
         java.io.OutputStream out = new java.io.FileOutputStream( file, ofToday);
         // The new autoflushing streams wrap the earlier console streams, so output reaches both
         // the console and the file.
         System.setOut( new java.io.PrintStream( tee( System.out, out), true));
         System.setErr( new java.io.PrintStream( tee( System.err, out), true));
         // The property is set only after the streams are replaced, so getLogFilePath names a file
         // only once it is receiving output.
         System.setProperty( "log.file", file.getPath());
      } catch( java.io.IOException e) {
         warn( "no log file " + file + ": " + e);
      }
   }

   private static java.io.OutputStream tee( final java.io.OutputStream console, final java.io.OutputStream file) {
      return new java.io.OutputStream() {
         public void write( int b) throws java.io.IOException {
            // The console is written first; if it throws, the byte never reaches the file.
            console.write( b);
            file.write( b);
         }

         public void write( byte[] b, int off, int len) throws java.io.IOException {
            console.write( b, off, len);
            file.write( b, off, len);
         }

         public void flush() throws java.io.IOException {
            console.flush();
            file.flush();
         }
      };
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
      // The root logger's handlers are flushed too, because records from "obtator" pass up to
      // them.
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
