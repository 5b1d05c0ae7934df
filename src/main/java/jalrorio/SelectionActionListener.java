/*
 * On each action, passes the text of the owner's selected item to SelectionHelper.applySelection
 * for the owner's selection target.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionActionListener implements ActionListener {
   final SelectionOwnerPanel owner;
   
   SelectionActionListener(SelectionOwnerPanel owner1)
   {
      owner = owner1;
   }

   public void actionPerformed(ActionEvent event)
   {
      // With MODE at 0 an empty selection is ignored, so toString is never called on null.
      if (ComboCheckMode.MODE == 0 && owner.selectionBox.getSelectedItem() == null)
      {
         return;
      }
      SelectionHelper.applySelection(owner.selectionTarget, owner.selectionBox.getSelectedItem().toString());
   }
}
