package jclient;

import java.util.function.Consumer;

/**
 * Activates the selected tab of every frame other than the main window.
 */
class FrameActivationVisitor implements Consumer<trader.tab.TabFrame> {
   final ClientContext2 frame;

   FrameActivationVisitor( ClientContext2 frame) {
      this.frame = frame;
   }

   public void accept( trader.tab.TabFrame other) {
      // Compared by identity: the main window is skipped, every other frame is activated.
      if( other != frame) {
         other.activate();
      }
   }
}
