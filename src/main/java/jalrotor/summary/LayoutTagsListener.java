package jalrotor.summary;

import java.util.Observable;
import java.util.Observer;

/**
 * Asks the summary again for the tags of the layout whenever its columns change.
 */
class LayoutTagsListener implements Observer {
   final SummaryController controller;

   LayoutTagsListener( SummaryController controller) {
      this.controller = controller;
   }

   public void update( Observable layout, Object change) {
      // Every change, whatever range of columns it names, sends the full list of shown tags again.
      SummaryController.applyLayoutTags( controller, SummaryController.getLayout( controller).getTags(), null);
   }
}
