package feature.ctt;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class PanelResizeListener extends ComponentAdapter {
   final CTTFeature this$0;

   PanelResizeListener(CTTFeature feature) {
      this.this$0 = feature;
   }

   /**
    * Re-lays out when the preferred width grows, or when only the height grows. A shrink just
    * records the size, so later growth is measured against it.
    */
   @Override
   public void componentResized(ComponentEvent event) {
      boolean flag = CTTFeature.sentinel;
      Dimension newSize = this.this$0.getPreferredSize();
      if(newSize.width > CTTFeature.getLastSize(this.this$0).width) {
         CTTFeature.getContainer(this.this$0).relayout();
         CTTFeature.setLastSize(this.this$0, newSize);
      } else {
         if(!flag && newSize.height > CTTFeature.getLastSize(this.this$0).height) {
            CTTFeature.getContainer(this.this$0).relayout();
         }

         CTTFeature.setLastSize(this.this$0, newSize);
      }
   }
}
