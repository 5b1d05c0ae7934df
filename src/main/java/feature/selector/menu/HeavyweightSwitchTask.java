package feature.selector.menu;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Re-registers each item's owner and then the owner itself, repacks a popup owner, clears the
 * pending-layout flag and completes the reset.
 */
class HeavyweightSwitchTask implements Runnable
   {
   final MenuController controller;

   HeavyweightSwitchTask(MenuController controller)
      {
      this.controller = controller;
      }

   public void run()
      {
      boolean breakintovar = false;
      JComponent component = MenuController.getOwner(controller).getComponent();

      // Skipped entirely while the heavyweight switch property is set; completeReset is not
      // reached then either.
      if (component.getClientProperty("switch_to_heavyweight") != null)
         {
         return;
         }

      int i = 0;

      while (true)
         {
         if (i < MenuController.getOwner(controller).getItemCount())
            {
            DialogOwner dialogowner = MenuController.getRegistry(controller).ownerFor(
               MenuController.getOwner(controller).getItem(i));
            MenuController.getRegistry(controller).updateOwner(dialogowner, true);
            i++;
            if (ConfirmDialog.skipChecks)
               {
               break;
               }
            continue;
            }

         // The owner itself is updated only after all of its items.
         MenuController.getRegistry(controller).updateOwner(MenuController.getOwner(controller), true);
         break;
         }

      if (! ConfirmDialog.skipChecks)
         {
         breakintovar = component instanceof JPopupMenu;
         if (breakintovar)
            {
            JPopupMenu popupmenu = (JPopupMenu)component;

            // The controller's listener is detached before packing and the show/hide priming
            // below, so priming triggers no refreshes.
            popupmenu.removePopupMenuListener(MenuController.getPopupListener(controller));
            // A null preferred size lets pack use the size computed by the layout.
            popupmenu.setPreferredSize(null);
            popupmenu.pack();
            breakintovar = MenuController.isRefreshOnce(controller);
            if (breakintovar)
               {
               MenuController.setLayoutPending(controller, false);
               }
            else if (component.getClientProperty(MenuController.NO_PRIME_KEY) == null)
               {
               Component component1;
               Component acomponent[] = popupmenu.getComponents();
               int j = acomponent.length;

               // show and hide each submenu popup once so that its layout is prepared
               i = 0;
               while (i < j)
                  {
                  component1 = acomponent[i];
                  breakintovar = component1 instanceof JMenu;
                  if (breakintovar)
                     {
                     JMenu jmenu = (JMenu)component1;

                     jmenu.getPopupMenu().setVisible(true);
                     jmenu.getPopupMenu().setVisible(false);
                     }
                  i++;
                  }
               popupmenu.revalidate();
               // The popup itself is primed last, after its submenus and the revalidate.
               popupmenu.setVisible(true);
               popupmenu.setVisible(false);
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
