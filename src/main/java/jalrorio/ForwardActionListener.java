package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to the ForwardTarget instance
 */

class ForwardActionListener implements ActionListener {
   final ForwardTarget target;

   ForwardActionListener(ForwardTarget target) {
      this.target = target;
   }

   public void actionPerformed(ActionEvent event) {
      // The target is fixed at construction and receives each event unchanged.
      target.handleAction(event);
   }
}
