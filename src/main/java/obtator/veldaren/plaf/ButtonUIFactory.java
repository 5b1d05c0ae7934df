package obtator.veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.JtsRoundedButtonUI;

/**
 * The UI delegate for the client's rounded buttons.
 */
public class ButtonUIFactory {

   public static ButtonUI createUI( JComponent c) {
      // The delegate comes from JtsRoundedButtonUI; the cast fails unless it is a ButtonUI.
      return (ButtonUI)JtsRoundedButtonUI.createUI( c);
   }
}
