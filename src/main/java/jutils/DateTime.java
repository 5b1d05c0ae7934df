package jutils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time helpers of the client.
 */
public class DateTime {
   /** The time of day now, as HH:mm:ss. */
   public static String currentTime() {
      return new SimpleDateFormat("HH:mm:ss").format(new Date());
   }
}
