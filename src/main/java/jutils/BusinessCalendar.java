package jutils;

import java.util.Calendar;

/**
 * Which days markets trade: Monday to Friday.
 */
public class BusinessCalendar {
  public static boolean isBusinessDay(DateTime day) {
    // Read in the day's own zone; holidays count as business days.
    int weekday = day.get(Calendar.DAY_OF_WEEK);
    return weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY;
  }
}
