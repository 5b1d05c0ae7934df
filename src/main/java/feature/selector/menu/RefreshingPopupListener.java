/*
 * Refreshes a MenuController whenever its popup opens or closes, except for popups marked with the
 * switch_to_heavyweight client property. In refresh-once mode it refreshes only on a show, and
 * only while the refreshed flag kept by MenuController is unset.
 */
package feature.selector.menu;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class RefreshingPopupListener implements PopupMenuListener
   {
   final MenuController controller;

   public RefreshingPopupListener(MenuController controller)
      {
      this.controller = controller;
      }

   public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
      // The event source is cast to JPopupMenu; a popup marked for the heavyweight switch triggers
      // no refresh.
      if ( ( (JPopupMenu)e.getSource()).getClientProperty("switch_to_heavyweight") != null)
         {
         return;
         }
      if (! ConfirmDialog.skipChecks && MenuController.isRefreshOnce(controller))
         {
         // refresh only the first time any such popup is shown
         if (MenuController.wasRefreshed())
            {
            return;
            }
         controller.refresh();
         // The flag is set only after the refresh has run, so any later show sees it and returns
         // early.
         MenuController.setRefreshed(true);
         return;
         }
      controller.refresh();
      }

   public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
      if ( ( (JPopupMenu)e.getSource()).getClientProperty("switch_to_heavyweight") != null)
         {
         return;
         }
      if (! ConfirmDialog.skipChecks)
         {
         // A refresh-once popup never refreshes when it hides.
         if (MenuController.isRefreshOnce(controller))
            {
            return;
            }
         }
      controller.refresh();
      }

   public void popupMenuCanceled(PopupMenuEvent e)
      {
      }
   }
