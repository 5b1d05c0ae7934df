package obtator.jutils;

import java.util.TimeZone;

/**
 * Time zone choices of the user that time labels follow.
 */
public class TimeZoneUtils {

   /** US Eastern, the zone the calendar and company-event dates are given in */
   public static final TimeZone DEFAULT_TIME_ZONE = TimeZone.getTimeZone("America/New_York");
   /**
    * The same instance as DEFAULT_TIME_ZONE under a second name.
    */
   public static final TimeZone DEFAULT_ZONE = DEFAULT_TIME_ZONE;

   /** When set, time zone labels name daylight saving time even outside it */
   private static volatile boolean alwaysShowDST;

   public static void setAlwaysShowDST( boolean value) {
      alwaysShowDST = value;
   }

   /** The zone of a known id such as "EST" or "Europe/London", or null for an unknown one */
   public static TimeZone getTimeZone( String id) {
      // Checked against the available ids because TimeZone.getTimeZone gives GMT for an unknown id
      // instead of null.
      return java.util.Arrays.asList( TimeZone.getAvailableIDs()).contains( id) ? TimeZone.getTimeZone( id) : null;
   }
}
