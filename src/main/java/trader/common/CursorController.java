package trader.common;

import java.awt.Component;

import jclient.MarketDepth;

/**
 * What the cursor over a window's positions shows: the market depth of the position under it,
 * drawn in the window's view.
 */
class CursorController {
   private final Component view;
   private MarketDepth depth;

   CursorController(Component view) {
      this.view = view;
   }

   void setDepth(MarketDepth depth) {
      this.depth = depth;
   }

   boolean hasDeepData() {
      // A depth that was set but is not subscribed counts as no data.
      return depth != null && depth.isSubscribed();
   }

   void dropDeepData() {
      if (depth != null) {
         // Stops the feed but keeps the reference, so hasDeepData then depends on isSubscribed.
         depth.stop();
      }
   }

   void update() {
      view.repaint();
   }
}
