package obtator.jutils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DayUtils {

   /**
    * The short names of the seven days ending on the given day, newest first ("Sat", "Fri", ...).
    */
   public static List<String> getDays( Date day) {
      // Locale.US gives English day names whatever the default locale is.
      SimpleDateFormat format = new SimpleDateFormat( "EEE", Locale.US);
      Calendar cal = Calendar.getInstance();
      cal.setTime( day);
      List<String> days = new ArrayList<String>();
      for( int i = 0; i < 7; i++) {
         days.add( format.format( cal.getTime()));
         // Stepping back by DAY_OF_YEAR carries across the ends of months and years.
         cal.add( Calendar.DAY_OF_YEAR, -1);
      }
      return days;
   }
}
