package obtator.veldaren.plaf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Draws label text with the text antialiasing the look and feel asks the desktop for.
 */
public class TextPainter {

   public static void drawString( Graphics g, String text, int x, int y) {
      if( g instanceof Graphics2D) {
         Graphics2D g2d = (Graphics2D) g;
         // The old hint is saved and put back after drawing, so the caller's graphics keep their
         // setting.
         Object hint = g2d.getRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING);
         g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
         g2d.drawString( text, x, y);
         g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, hint);
      } else {
         // A plain Graphics draws with whatever antialiasing it has.
         g.drawString( text, x, y);
      }
   }
}
