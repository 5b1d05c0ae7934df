/*
 * Prepares a MenuController's owner. For each item it makes the item's PopupItemOwner the active
 * owner and schedules a delayed layout for JMenu items outside a BladeTitlePane. When the item's
 * component is a JPopupMenu, it also detaches the item controller's popup listener, strips all
 * listeners from SelectorPopupMenu popups and deactivates the item controller. After the loop the
 * controller's own owner becomes active again. A JPopupMenu owner then gets a fresh
 * RefreshingPopupListener and finishes setup; a JMenuBar owner is set up as a menu bar and relaid
 * out.
 */
package feature.selector.menu;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jclient.SelectorPopupMenu;

import veldaren.ManagedPopupMenu;
import veldaren.plaf.BladeTitlePane;

import trader.common.ListenerUtils;

import obtator.jutils.thread.ThreadMonitor;

class PopupSetupTask implements Runnable
   {
   final MenuController controller;

   PopupSetupTask(MenuController controller)
      {
      this.controller = controller;
      }

   public void run()
      {
      boolean check = false;

      int i = 0;

      while (true)
         {
         if (i < MenuController.getOwner(controller).getItemCount())
            {
            JComponent component = MenuController.getOwner(controller).getItem(i);
            PopupItemOwner dialogOwner = MenuController.getRegistry(controller).ownerFor(component);

            MenuController.setActiveOwner(controller, dialogOwner);
            // Each item's action must be a MenuController; otherwise the cast throws
            // ClassCastException.
            MenuController menuController = (MenuController)dialogOwner.getMenuItem().getAction();
            if (ConfirmDialog.skipChecks)
               {
               break;
               }

            // Items that sit inside a BladeTitlePane get no delayed layout.
            if (SwingUtilities.getAncestorOfClass(BladeTitlePane.class,
               MenuController.getOwner(controller).getItem(i)) == null)
               {
               check = MenuController.getOwner(controller).getItem(i) instanceof JMenu;
               if (check)
                  {
                  // The popup layout is deferred through ThreadMonitor.runDelayed with a delay of
                  // 300, so it does not run during this setup pass.
                  ThreadMonitor.runDelayed(300, new DelayedLayoutTask(this, component));
                  }
               }
            check = dialogOwner.getComponent() instanceof JPopupMenu;
            if (check)
               {
               ( (JPopupMenu)dialogOwner.getComponent()).
                  removePopupMenuListener(menuController.getItemPopupListener());
               check = dialogOwner.getComponent() instanceof SelectorPopupMenu;
               if (check)
                  {
                  // A SelectorPopupMenu popup also loses all its listeners.
                  ListenerUtils.removeListeners(new Component[]
                     {(SelectorPopupMenu) dialogOwner.getComponent()});
                  }
               menuController.setActive(false);
               }
            i++;
            continue;
            }

         // Setting the owner back leaves the controller's own owner active once all the per-item
         // passes are done.
         MenuController.setActiveOwner(controller, MenuController.getOwner(controller));
         break;
         }

      JComponent ownerComponent = MenuController.getOwner(controller).getComponent();
      check = ownerComponent instanceof JPopupMenu;
      if (! ConfirmDialog.skipChecks)
         {
         if (check)
            {
            JPopupMenu popupMenu = (JPopupMenu)ownerComponent;

            // A new RefreshingPopupListener replaces the stored one; HeavyweightSwitchTask later
            // removes exactly this instance.
            MenuController.setPopupListener(controller, new RefreshingPopupListener(controller));
            popupMenu.addPopupMenuListener(MenuController.getPopupListener(controller));
            // Managed and layout-aware popup subtypes are prepared only after the listener has
            // been attached.
            if (popupMenu instanceof ManagedPopupMenu)
               {
               ( (ManagedPopupMenu)popupMenu).prepare();
               }
            if (popupMenu instanceof MenuLayoutAware)
               {
               ( (MenuLayoutAware)popupMenu).prepareLayout();
               }
            // SelectorPopupMenu popups refresh only on their first show, as handled in
            // RefreshingPopupListener.
            MenuController.setRefreshOnce(controller, ownerComponent instanceof SelectorPopupMenu);
            // finishSetup is reached only for JPopupMenu owners; the return skips the menu-bar
            // branch below.
            MenuController.finishSetup(controller);
            return;
            }
         check = ownerComponent instanceof JMenuBar;
         }
      if (check)
         {
         // A menu-bar owner is set up first, and its layout is refreshed afterwards.
         MenuController.setupMenuBar(controller);
         MenuController.getOwner(controller).refreshLayout();
         }
      }
   }
