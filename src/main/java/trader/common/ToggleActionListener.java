/*
 * Inverts the owner panel's selected state on each action event and then has the panel update
 * itself.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
   final ToggleablePanel owner;

   ToggleActionListener(ToggleablePanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      ToggleablePanel target = this.owner;
      boolean selected = ToggleablePanel.isSelected(this.owner);
      if (!ListenerUtils.ALT_FLOW) {
         selected = !selected;
      }

      ToggleablePanel.setSelected(target, selected);
      ToggleablePanel.update(this.owner);
   }
}
