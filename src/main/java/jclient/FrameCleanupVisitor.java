package jclient;

import java.util.function.Consumer;

/**
 * Destroys every frame other than the main window when the main window is torn down.
 */
class FrameCleanupVisitor implements Consumer<trader.tab.TabFrame> {
   final ClientContext2 frame;

   FrameCleanupVisitor( ClientContext2 frame) {
      this.frame = frame;
   }

   public void accept( trader.tab.TabFrame other) {
      // The main window is skipped, and frames that are not a BaseClientFrame are left as they
      // are.
      if( other != frame && other instanceof BaseClientFrame) {
         ((BaseClientFrame) other).destroy( true);
      }
   }
}
