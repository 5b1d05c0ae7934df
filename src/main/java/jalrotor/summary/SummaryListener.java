package jalrotor.summary;

/**
 * Hears that the summary's tags were applied anew.
 */
public interface SummaryListener {
   /**
    * Called after the tags are applied; it carries no details of the change.
    */
   void summaryChanged();
}
