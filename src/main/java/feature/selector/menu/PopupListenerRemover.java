/*
 * Detaches the owner's menu listener from the popup of each JMenu in the owner's menu list, then
 * asks the controller of the owner's menu item to refresh.
 */
package feature.selector.menu;

import javax.swing.JMenu;

class PopupListenerRemover implements Runnable
   {
   final PopupItemOwner owner;

   PopupListenerRemover(PopupItemOwner owner)
      {
      this.owner = owner;
      }

   public void run()
      {
      int i = 0;

      while (i < PopupItemOwner.getMenus(owner).size())
         {
         ((JMenu)PopupItemOwner.getMenus(owner).get(i)).getPopupMenu().removePopupMenuListener(
            PopupItemOwner.getMenuListener(owner));
         i++;
         if (ConfirmDialog.skipChecks)
            {
            return;
            }
         }
      owner.getMenuItem().getController().refresh();
      }
   }
