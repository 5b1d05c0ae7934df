/*
 * Forwards every action event to ComboOwnerPanel.onComboAction for its owning panel, ignoring the
 * event's contents.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboActionListener implements ActionListener {
   final ComboOwnerPanel owner;

   ComboActionListener(ComboOwnerPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ComboOwnerPanel.onComboAction(owner);
   }
}
