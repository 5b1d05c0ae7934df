/*
 * Lays out the feature's container again when the feature's preferred size grows, and remembers
 * the last size seen.
 */
package feature.ctt;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanelResizeListener extends ComponentAdapter {
   final CTTFeature feature;

   PanelResizeListener(CTTFeature feature) {
      this.feature = feature;
   }

   /**
    * Greater width triggers a relayout. With sentinel false, greater height at equal or smaller
    * width does too. For example, with last 300x200: 300x250 relays out, and 280x190 does not. The
    * stored size is updated in every case.
    */
   @Override
   public void componentResized(ComponentEvent event) {
      boolean sentinel = CTTFeature.sentinel;
      Dimension newSize = this.feature.getPreferredSize();
      if(newSize.width > CTTFeature.getLastSize(this.feature).width) {
         CTTFeature.getContainer(this.feature).relayout();
         CTTFeature.setLastSize(this.feature, newSize);
      } else {
         if(!sentinel && newSize.height > CTTFeature.getLastSize(this.feature).height) {
            CTTFeature.getContainer(this.feature).relayout();
         }

         CTTFeature.setLastSize(this.feature, newSize);
      }
   }
}
