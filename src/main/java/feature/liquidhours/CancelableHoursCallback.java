package feature.liquidhours;

/** A hours callback told apart when its request timed out rather than failed. */
public interface CancelableHoursCallback extends HoursCallback {
   /**
    * Called when the request timed out, so a timeout can be told apart from onFailure.
    */
   void onTimeout();
}
