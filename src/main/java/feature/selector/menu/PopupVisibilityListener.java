package feature.selector.menu;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Forwards popup show and hide events to the owner's visibility handler; cancel events are not
 * forwarded.
 */
class PopupVisibilityListener implements PopupMenuListener
   {
   final DialogOwner owner;

   PopupVisibilityListener(DialogOwner owner)
      {
      this.owner = owner;
      }

   public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
      DialogOwner.getVisibilityHandler(owner).popupHidden();
      }

   public void popupMenuCanceled(PopupMenuEvent e)
      {
      }

   public void popupMenuWillBecomeVisible(PopupMenuEvent e)
      {
      DialogOwner.getVisibilityHandler(owner).popupShown();
      }
   }
