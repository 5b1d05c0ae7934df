package obtator.veldaren.plaf;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

/**
 * Painting clipped to rounded shapes.
 */
public final class ClipUtils {
   private static final int ARC = 6;

   private ClipUtils() {
   }

   /** Fills the rounded rectangle with the current paint; the clip is the same afterwards. */
   public static void clipRoundRect( Graphics2D g, int x, int y, int w, int h) {
      Shape old = g.getClip();
      // Clips within the current clip. ARC 6 is the corner diameter.
      g.clip( new RoundRectangle2D.Float( x, y, w, h, ARC, ARC));
      g.fillRect( x, y, w, h);
      // Puts back the saved clip, so later painting is not rounded.
      g.setClip( old);
   }
}
