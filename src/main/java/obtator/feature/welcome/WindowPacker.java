package obtator.feature.welcome;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

class WindowPacker {

   /**
    * Centres the window on the screen's usable area, shrinking it first if it is larger.
    */
   static void fit( Window w) {
      // These bounds leave out taskbars. A 1400x900 window on a 1280x1024 area at 0,0 becomes
      // 1280x900 at 0,62.
      Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
      int width = Math.min( w.getWidth(), screen.width);
      int height = Math.min( w.getHeight(), screen.height);
      w.setBounds( screen.x + (screen.width - width) / 2, screen.y + (screen.height - height) / 2, width, height);
   }
}
