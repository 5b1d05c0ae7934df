/*
 * Toggles the owning panel on each action unless the panel reports its toggle as blocked.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
   final ToggleOwnerPanel owner;

   ToggleActionListener(ToggleOwnerPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      // With MODE at 0, an owner whose toggle is blocked ignores the event.
      if (ComboCheckMode.MODE == 0 && ToggleOwnerPanel.isToggleBlocked(owner)) 
      {
         return;
      }
      ToggleOwnerPanel.toggle(owner);
   }
}
