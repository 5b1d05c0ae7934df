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

/**
 * For each item: mark its owner active, schedule a delayed layout for menus outside a
 * BladeTitlePane, and deactivate a popup owner's controller. Then the owner itself becomes active.
 */
class PopupSetupTask implements Runnable
   {
   final MenuController controller;

   PopupSetupTask(MenuController controller)
      {
      this.controller = controller;
      }

   public void run()
      {
      boolean breakintovar = false;

      int i = 0;

      while (true)
         {
         if (i < MenuController.getOwner(controller).getItemCount())
            {
            JComponent component = MenuController.getOwner(controller).getItem(i);
            DialogOwner dialogowner = MenuController.getRegistry(controller).ownerFor(component);

            MenuController.setActiveOwner(controller, dialogowner);
            // The item's action must be a MenuController; any other action fails this cast.
            MenuController menucontroller = (MenuController)dialogowner.getMenuItem().getAction();
            if (ConfirmDialog.skipChecks)
               {
               break;
               }

            if (SwingUtilities.getAncestorOfClass(BladeTitlePane.class,
               MenuController.getOwner(controller).getItem(i)) == null)
               {
               breakintovar = MenuController.getOwner(controller).getItem(i) instanceof JMenu;
               if (breakintovar)
                  {
                  ThreadMonitor.runDelayed(300, new DelayedLayoutTask(this, component));
                  }
               }
            breakintovar = dialogowner.getComponent() instanceof JPopupMenu;
            if (breakintovar)
               {
               ( (JPopupMenu)dialogowner.getComponent()).
                  removePopupMenuListener(menucontroller.getItemPopupListener());
               breakintovar = dialogowner.getComponent() instanceof SelectorPopupMenu;
               if (breakintovar)
                  {
                  // A SelectorPopupMenu popup also loses all its listeners.
                  ListenerUtils.removeListeners(new Component[]
                     {(SelectorPopupMenu) dialogowner.getComponent()});
                  }
               menucontroller.setActive(false);
               }
            i++;
            continue;
            }

         MenuController.setActiveOwner(controller, MenuController.getOwner(controller));
         break;
         }

      JComponent component1 = MenuController.getOwner(controller).getComponent();
      breakintovar = component1 instanceof JPopupMenu;
      if (! ConfirmDialog.skipChecks)
         {
         if (breakintovar)
            {
            JPopupMenu popupmenu = (JPopupMenu)component1;

            // A new MenuPopupListener2 replaces the stored one; HeavyweightSwitchTask later
            // removes exactly this instance.
            MenuController.setPopupListener(controller, new MenuPopupListener2(controller));
            popupmenu.addPopupMenuListener(MenuController.getPopupListener(controller));
            if (popupmenu instanceof ManagedPopupMenu)
               {
               ( (ManagedPopupMenu)popupmenu).prepare();
               }
            if (popupmenu instanceof MenuLayoutAware)
               {
               ( (MenuLayoutAware)popupmenu).prepareLayout();
               }
            // SelectorPopupMenu popups refresh only on their first show, as handled in
            // MenuPopupListener2.
            MenuController.setRefreshOnce(controller, component1 instanceof SelectorPopupMenu);
            MenuController.finishSetup(controller);
            // A popup owner returns here, so the menu bar setup below never runs for it.
            return;
            }
         breakintovar = component1 instanceof JMenuBar;
         }
      if (breakintovar)
         {
         MenuController.setupMenuBar(controller);
         MenuController.getOwner(controller).refreshLayout();
         }
      }
   }
