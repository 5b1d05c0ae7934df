package feature.liquidhours;

/** A hours callback told the id of the request each answer belongs to. */
public interface KeyedHoursCallback extends HoursCallback {
   /**
    * The request id lets one callback tell apart the answers to several requests.
    */
   void onResult( ScheduleSource value, String requestId);
}
