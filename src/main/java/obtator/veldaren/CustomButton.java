package obtator.veldaren;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button driven by an action; subclasses set their own UI.
 */
public class CustomButton extends JButton {

   public CustomButton( Action action) {
      super( action);
      // Rollover is on so a UI can paint a hover state.
      setRolloverEnabled( true);
   }
}
