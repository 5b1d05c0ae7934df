package obtator.jutils;

/**
 * Time zone choices of the user that time labels follow.
 */
public class TimeZoneUtils {

   /** When set, time zone labels name daylight saving time even outside it */
   private static volatile boolean alwaysShowDST;

   public static void setAlwaysShowDST( boolean value) {
      alwaysShowDST = value;
   }
}
