/*
 * Forwards popup show and hide events to the owner's visibility handler as popupShown and
 * popupHidden; cancellation is ignored.
 */
package feature.selector.menu;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener
   {
   final PopupItemOwner owner;

   PopupVisibilityListener(PopupItemOwner owner)
      {
      this.owner = owner;
      }

   public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
      PopupItemOwner.getVisibilityHandler(owner).popupHidden();
      }

   public void popupMenuCanceled(PopupMenuEvent e)
      {
      }

   public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
      PopupItemOwner.getVisibilityHandler(owner).popupShown();
      }
   }
