package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.JtsRoundedButtonUI;

/**
 * Icon buttons over an image: no fill of their own, only a translucent rounded highlight under the
 * mouse when the button is marked rounded.
 */
public class LauncherRoundedButtonUI extends JtsRoundedButtonUI {

   private static final String ROUNDED_KEY = "LauncherRoundedButtonUI.rounded";
   /**
    * White at alpha 70 of 255, so the image shows through the highlight.
    */
   private static final Color ROLLOVER_COLOR = new Color( 255, 255, 255, 70);

   public static ButtonUI createUI( JComponent c) {
      return new LauncherRoundedButtonUI();
   }

   public static void setRounded( AbstractButton b, boolean rounded) {
      b.putClientProperty( ROUNDED_KEY, Boolean.valueOf( rounded));
   }

   @Override
   public void update( Graphics g, JComponent c) {
      AbstractButton b = (AbstractButton)c;
      // Only for buttons given setRounded(true). A button without the property is not rounded.
      if( Boolean.TRUE.equals( c.getClientProperty( ROUNDED_KEY)) && b.getModel().isRollover()) {
         g.setColor( ROLLOVER_COLOR);
         RoundRectPainter.fillRoundRect( g, 0, 0, c.getWidth(), c.getHeight());
      }
      // paint is called without the base update, so no background is filled and the image under
      // the button stays visible.
      paint( g, c);
   }
}
