/*
 * Holds back a MenuItemAction's event until the action's popup menu closes. It then removes itself
 * and passes the saved ActionEvent to the action's dispatcher.
 */
package feature.selector.menu;

import java.awt.event.ActionEvent;

import javax.swing.event.PopupMenuEvent;

import veldaren.PopupListenerBase;

class OneShotPopupListener extends PopupListenerBase
   {
   final ActionEvent event;
   final MenuItemAction action;

   OneShotPopupListener(MenuItemAction action, ActionEvent event)
      {
      this.action = action;
      this.event = event;
      }

   /**
    * remove this popup listener once triggered, so that the menu action is only done once.
    */
   @Override
   public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
      MenuItemAction.getPopupMenu(action).removePopupMenuListener(this);
      ActionDispatcher dispatcher = MenuItemAction.getDispatcher(action);
      if (! ConfirmDialog.skipChecks)
         {
         // When there is no dispatcher the event is dropped, but the listener has already been
         // removed.
         if (dispatcher == null)
            {
            return;
            }
         dispatcher = MenuItemAction.getDispatcher(action);
         }
      dispatcher.dispatch(event);
      }

   }
