package obtator.jutils;

import java.awt.Window;
import java.util.Objects;

import javax.swing.SwingUtilities;

import obtator.jclient.context.IApplicationContext.Mode;

/**
 * Application-wide state (the running mode, tracked windows) and the small string checks the
 * client uses.
 */
public class AppState {

   /** Shared counters read and raised by the classes that use them */
   public static int flag;
   public static int count;
   public static int counter;
   public static int flags;
   /** a run mode other than the normal one sets it */
   public static int mode;
   public static int level;

   /**
    * Read once at class load from the "obtator.mode" property; a name that is no Mode makes
    * valueOf throw and class initialisation fail.
    */
   private static Mode currentMode = Mode.valueOf( System.getProperty( "obtator.mode", Mode.STANDARD.name()));
   private static Window trackedWindow;

   /** Raised by the badge painting of the table helpers */
   public static int paintCount;

   /** the message with its {0}, {1}... placeholders filled by the arguments */
   public static String format( String message, String[] args) {
      return java.text.MessageFormat.format( message, (Object[]) args);
   }

   public static Mode mode() {
      return currentMode;
   }

   /**
    * The window most recently tracked is the one the application currently shows; dialogs without
    * a parent go over it.
    */
   public static void track( Window w) {
      trackedWindow = w;
   }

   public static Window trackedWindow() {
      return trackedWindow;
   }

   public static void invokeLater( Runnable task) {
      SwingUtilities.invokeLater( task);
   }

   /**
    * A whitespace-only string counts as unset here, while isNotEmpty rejects only null and "".
    */
   public static boolean isSet( String s) {
      return s != null && s.trim().length() > 0;
   }

   public static boolean hasText( String s) {
      return isSet( s);
   }

   public static boolean isNotEmpty( String s) {
      return s != null && s.length() > 0;
   }

   public static boolean isEmpty( String s) {
      return !isNotEmpty( s);
   }

   public static boolean sameValue( Object a, Object b) {
      return Objects.equals( a, b);
   }

   public static boolean isEqual( String a, String b) {
      // Both sides are trimmed first, so " a" equals "a"; null equals only null.
      return a == null ? b == null : b != null && a.trim().equals( b.trim());
   }

   /** the same text, null matching only null */
   public static boolean sameText( String a, String b) {
      return Objects.equals( a, b);
   }

   public static boolean isValidPort( int port) {
      // 0 to 65535 inclusive, the range a TCP or UDP port number can take.
      return port >= 0 && port <= 65535;
   }

   /** A packed window is centred over its owner and becomes the tracked window. */
   public static void prepare( Window w) {
      // With no owner, setLocationRelativeTo centres the window on the screen.
      w.setLocationRelativeTo( w.getOwner());
      track( w);
   }

   /** a control flag of the window menus; 0 in a normal run */
   public static int controlFlag;

   /** how the program was started; 0 the usual start */
   public static int launchMode;

   /** Shows the tracked window (the welcome the user logs in from) again, in front, after a failed try. */
   public static void show( int retryCount) {
      // The field is read once into a local, so the check and the use see the same window.
      Window w = trackedWindow;
      if( w != null) {
         w.setVisible( true);
         w.toFront();
      }
   }
}
