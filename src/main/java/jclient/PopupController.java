package jclient;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Shows, hides and refreshes the context menu of a component for the view actions. Without a
 * component the focused one is used. A pinned menu is shown again when a click closes it, until
 * hide() closes it.
 */
public class PopupController {
   private JPopupMenu popup;
   private Component anchor;
   private boolean pinned;

   /**
    * Reopens a pinned menu after Swing closes it, for example on a click.
    */
   private final PopupMenuListener pinListener = new PopupMenuListener() {
      public void popupMenuWillBecomeVisible( PopupMenuEvent e) {
      }

      public void popupMenuWillBecomeInvisible( PopupMenuEvent e) {
         // The source check ignores an event from a menu that is no longer the current one.
         if( pinned && e.getSource() == popup) {
            // Shown again later, not inside this event, because the menu is still being hidden
            // while this runs.
            SwingUtilities.invokeLater( new Runnable() {
               public void run() {
                  // Checked again because hide() or another show() may have run before this; an
                  // anchor that is no longer showing gets no menu.
                  if( pinned && popup != null && !popup.isVisible() && anchor.isShowing()) {
                     popup.show( anchor, 0, anchor.getHeight());
                  }
               }
            });
         }
      }

      public void popupMenuCanceled( PopupMenuEvent e) {
      }
   };

   /** Shows the context menu of the component (or of the focused one), pinned or not. */
   public void show( Component component, boolean pin) {
      Component target = component != null ? component
            : KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      JPopupMenu menu = target instanceof JComponent ? ((JComponent) target).getComponentPopupMenu() : null;
      if( menu == null || !target.isShowing()) {
         return;
      }
      // The previous menu is closed first, so its listener is removed and only one menu is
      // tracked.
      close();
      popup = menu;
      anchor = target;
      pinned = pin;
      menu.addPopupMenuListener( pinListener);
      menu.show( target, 0, target.getHeight());
   }

   /** Hides the menu shown for the component; null hides whichever is shown. */
   public void hide( Component component) {
      if( popup != null && (component == null || component == anchor || component == popup
            || SwingUtilities.isDescendingFrom( component, popup))) {
         close();
      }
   }

   /** Shows the open menu again at its anchor, with its current items and size. */
   public void refresh() {
      if( popup != null && popup.isVisible()) {
         // pack() sizes the menu to its current items before it is shown again.
         popup.pack();
         popup.show( anchor, 0, anchor.getHeight());
      }
   }

   private void close() {
      if( popup != null) {
         JPopupMenu menu = popup;
         // pinned is cleared before the menu is hidden, so neither the listener nor an already
         // queued reshow brings it back.
         pinned = false;
         popup = null;
         anchor = null;
         menu.removePopupMenuListener( pinListener);
         menu.setVisible( false);
      }
   }
}
