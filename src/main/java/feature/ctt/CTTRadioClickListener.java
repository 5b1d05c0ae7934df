/*
 * Toggles a radio button on a left click while the button is enabled. The toggle itself is done by
 * a CTTRadioToggler queued on the event thread.
 */
package feature.ctt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

class CTTRadioClickListener extends MouseAdapter {
   final JRadioButton button;

   CTTRadioClickListener(JRadioButton button) {
      this.button = button;
   }

   /**
    * With sentinel false, right or middle clicks and clicks on a disabled button do nothing.
    * invokeLater lets the current mouse event finish before the toggle runs.
    */
   @Override
   public void mouseClicked(MouseEvent event) {
      boolean clicked = SwingUtilities.isLeftMouseButton(event);
      if(!CTTFeature.sentinel) {
         if(!clicked) {
            return;
         }

         clicked = this.button.isEnabled();
      }

      if(clicked) {
         SwingUtilities.invokeLater(new CTTRadioToggler(this));
      }
   }
}
