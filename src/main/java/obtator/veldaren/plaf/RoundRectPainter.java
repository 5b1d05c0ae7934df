package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Rounded-rectangle painting and the fill colours of the rounded buttons.
 */
public class RoundRectPainter {

   /**
    * Corner diameter in pixels, shared by the fill and the outline.
    */
   public static final int ARC = 12;
   public static final Color FILL = new Color( 236, 236, 236);
   public static final Color GRADIENT_END = new Color( 205, 205, 205);
   public static final Color ROLLOVER_FILL = new Color( 245, 248, 252);
   public static final Color ROLLOVER_GRADIENT_END = new Color( 214, 224, 238);

   public static void fillRoundRect( Graphics g, int x, int y, int w, int h) {
      g.fillRoundRect( x, y, w, h, ARC, ARC);
   }

   /**
    * The outline lies inside the given bounds (one pixel less wide and high).
    */
   public static void strokeRoundRect( Graphics g, int x, int y, int w, int h) {
      // drawRoundRect covers w + 1 pixels, so without the minus one the right and bottom edges
      // would fall outside the bounds.
      g.drawRoundRect( x, y, w - 1, h - 1, ARC, ARC);
   }
}
