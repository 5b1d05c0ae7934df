package obtator.jutils;

import java.util.Calendar;

/**
 * Today's date as the numbers the expiries compare with: yyyyMMdd, and the month as yyyyMM.
 */
public class DateUtils {
   public static int today() {
      Calendar cal = Calendar.getInstance();
      // yyyyMM times 100 plus the day of the month gives yyyyMMdd.
      return currentMonth() * 100 + cal.get( Calendar.DAY_OF_MONTH);
   }

   public static int currentMonth() {
      Calendar cal = Calendar.getInstance();
      // Calendar months count from 0, hence the + 1.
      return cal.get( Calendar.YEAR) * 100 + cal.get( Calendar.MONTH) + 1;
   }
}
