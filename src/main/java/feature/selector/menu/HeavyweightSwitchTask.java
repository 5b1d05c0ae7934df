/*
 * Performs the heavyweight switch for a MenuController. It first passes each item's
 * PopupItemOwner, and then the controller's owner, to the registry's updateOwner with true. For a
 * JPopupMenu owner it detaches the controller's popup listener and repacks the popup. Unless the
 * controller refreshes only once, or the component carries MenuController.NO_PRIME_KEY, it then
 * shows and hides each submenu popup and the popup itself so their layouts are prepared. The
 * layout-pending flag is cleared on these paths, and completeReset ends the run.
 */
package feature.selector.menu;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

class HeavyweightSwitchTask implements Runnable
   {
   final MenuController controller;

   HeavyweightSwitchTask(MenuController controller)
      {
      this.controller = controller;
      }

   public void run()
      {
      boolean check = false;
      JComponent component = MenuController.getOwner(controller).getComponent();

      // Returning here also skips completeReset, so a component already marked for the heavyweight
      // switch is left exactly as it is.
      if (component.getClientProperty("switch_to_heavyweight") != null)
         {
         return;
         }

      int i = 0;

      while (true)
         {
         if (i < MenuController.getOwner(controller).getItemCount())
            {
            PopupItemOwner dialogOwner = MenuController.getRegistry(controller).ownerFor(
               MenuController.getOwner(controller).getItem(i));
            MenuController.getRegistry(controller).updateOwner(dialogOwner, true);
            i++;
            if (ConfirmDialog.skipChecks)
               {
               break;
               }
            continue;
            }

         // The owner itself is updated only after all its items, once the index has passed the
         // last item.
         MenuController.getRegistry(controller).updateOwner(MenuController.getOwner(controller), true);
         break;
         }

      if (! ConfirmDialog.skipChecks)
         {
         check = component instanceof JPopupMenu;
         if (check)
            {
            JPopupMenu popupMenu = (JPopupMenu)component;

            // Removing the listener before the priming below keeps the popup's own show and hide
            // from reaching it.
            popupMenu.removePopupMenuListener(MenuController.getPopupListener(controller));
            // Clearing the preferred size lets pack size the popup from its current contents.
            popupMenu.setPreferredSize(null);
            popupMenu.pack();
            check = MenuController.isRefreshOnce(controller);
            if (check)
               {
               MenuController.setLayoutPending(controller, false);
               }
            else if (component.getClientProperty(MenuController.NO_PRIME_KEY) == null)
               {
               Component child;
               Component children[] = popupMenu.getComponents();
               int count = children.length;

               // show and hide each submenu popup once so that its layout is prepared
               i = 0;
               while (i < count)
                  {
                  child = children[i];
                  check = child instanceof JMenu;
                  if (check)
                     {
                     JMenu menu = (JMenu)child;

                     menu.getPopupMenu().setVisible(true);
                     menu.getPopupMenu().setVisible(false);
                     }
                  i++;
                  }
               popupMenu.revalidate();
               popupMenu.setVisible(true);
               popupMenu.setVisible(false);
               MenuController.setLayoutPending(controller, false);
               }
            else
               {
               MenuController.setLayoutPending(controller, false);
               }
            }
         else
            {
            MenuController.setLayoutPending(controller, false);
            }
         }

      MenuController.completeReset(controller);
      }
   }
