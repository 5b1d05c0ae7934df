package obtator.jutils;

import java.util.Calendar;

/**
 * The days, as yyyyMMdd numbers, that trading sessions are laid out from: today, and the first
 * day of the week before it, where the hours' day slots begin.
 */
public class SessionDates {

   private static final int DAYS_BEFORE = 7;

   public static int getToday() {
      return toDateInt( Calendar.getInstance());
   }

   public static int getStartDate() {
      Calendar c = Calendar.getInstance();
      // Subtracting days on the Calendar carries across the ends of months and years.
      c.add( Calendar.DAY_OF_MONTH, -DAYS_BEFORE);
      return toDateInt( c);
   }

   private static int toDateInt( Calendar c) {
      // The month counts from 0, hence the + 1; the result is yyyy * 10000 + MM * 100 + dd.
      return c.get( Calendar.YEAR) * 10000 + ( c.get( Calendar.MONTH) + 1) * 100 + c.get( Calendar.DAY_OF_MONTH);
   }
}
