package feature.liquidhours;

/** A hours callback told the id of the request each answer belongs to. */
public interface KeyedHoursCallback extends OrganizerContext {
   void onResult( ScheduleSource value, String requestId);
}
