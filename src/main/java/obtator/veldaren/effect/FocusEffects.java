package obtator.veldaren.effect;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * One shared listener that repaints a component when it gains or loses focus, so its focus
 * painting follows.
 */
public class FocusEffects {

   /**
    * A single shared instance with no state, so any number of components can add it.
    */
   private static final FocusListener listener = new FocusListener() {
      public void focusGained( FocusEvent e) {
         e.getComponent().repaint();
      }

      public void focusLost( FocusEvent e) {
         e.getComponent().repaint();
      }
   };

   public static FocusListener getFocusListener() {
      return listener;
   }
}
