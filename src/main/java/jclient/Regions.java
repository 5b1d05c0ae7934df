package jclient;

import java.util.EnumSet;
import java.util.Set;

import feature.calendars.content.CalendarRegion;

/**
 * The regions whose markets the session shows.
 */
public class Regions {
   /**
    * Every region starts out shown.
    */
   private final Set<CalendarRegion> shown = EnumSet.allOf( CalendarRegion.class);

   public synchronized boolean isShown( CalendarRegion region) {
      return shown.contains( region);
   }

   /** The Americas and their countries are shown, or no longer shown. */
   public synchronized void toggleAmerica() {
      // The direction comes from AMERICAS alone, so each American country is set to match it, even
      // one that was toggled apart.
      boolean show = !shown.contains( CalendarRegion.AMERICAS);
      for( CalendarRegion region : CalendarRegion.values()) {
         // Countries are found through generalRegion, so a new American region needs no change
         // here.
         if( region == CalendarRegion.AMERICAS || region.generalRegion() == CalendarRegion.AMERICAS) {
            if( show) {
               shown.add( region);
            } else {
               shown.remove( region);
            }
         }
      }
      jutils.Log.info( "America " + ( show ? "shown" : "hidden"));
   }
}
