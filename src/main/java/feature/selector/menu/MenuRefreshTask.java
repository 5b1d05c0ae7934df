/*
 * Prepares a menu-bar owner and then runs the controller's refresh task. It runs the task directly
 * when already on the event dispatch thread, and otherwise queues it with
 * SwingUtilities.invokeLater.
 */
package feature.selector.menu;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

class MenuRefreshTask implements Runnable
   {
   final MenuController controller;

   MenuRefreshTask(MenuController controller)
      {
      this.controller = controller;
      }

   public void run()
      {
      boolean breakintovar = MenuController.getOwner(controller).getComponent() instanceof JMenuBar;

      if (! ConfirmDialog.skipChecks)
         {
         if (breakintovar)
            {
            MenuController.prepareMenuBar(controller);
            }
         // From here the same flag means "on the event dispatch thread" instead of "menu-bar
         // owner".
         breakintovar = SwingUtilities.isEventDispatchThread();
         }
      if (breakintovar)
         {
         MenuController.getRefreshTask(controller).run();
         if (! ConfirmDialog.skipChecks)
            {
            return;
            }
         }
      SwingUtilities.invokeLater(MenuController.getRefreshTask(controller));
      }
   }
