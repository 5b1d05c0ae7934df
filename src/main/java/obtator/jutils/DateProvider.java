/*
 * Gives the current date and time, a new Date on each call.
 */
package obtator.jutils;

import java.util.Date;

public class DateProvider {

   public static Date today() {
      return new Date();
   }
}
