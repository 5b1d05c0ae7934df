/*
 * Fills and outlines rounded rectangles with anti-aliasing turned on, using an 8-pixel corner arc.
 */
package obtator.veldaren.plaf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Anti-aliased rounded rectangles with the toolbar buttons' corner size.
 */
public class RoundedShapes {

   private static final int ARC = 8;

   public static void fillRoundRect( Graphics g, int x, int y, int w, int h) {
      antialias( g);
      g.fillRoundRect( x, y, w, h, ARC, ARC);
   }

   public static void drawRoundRect( Graphics g, int x, int y, int w, int h) {
      antialias( g);
      // Width and height are cut by one, so the outline stays inside the given bounds.
      g.drawRoundRect( x, y, w - 1, h - 1, ARC, ARC);
   }

   /**
    * The hint stays set on the caller's graphics afterwards; graphics that are not Graphics2D draw
    * without it.
    */
   private static void antialias( Graphics g) {
      if( g instanceof Graphics2D) {
         ((Graphics2D)g).setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      }
   }
}
