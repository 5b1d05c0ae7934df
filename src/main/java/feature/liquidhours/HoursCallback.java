package feature.liquidhours;

/** Told the trading hours it asked for, or that they could not be had. */
public interface HoursCallback {
   void onResult( ScheduleSource value);

   /**
    * Told when the hours could not be had, instead of a result.
    */
   void onFailure();
}
