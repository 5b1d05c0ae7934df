package feature.selector.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientContext;

/**
 * Hands a menu item's command, by its key, to a dispatcher: at once, or, while the item's popup
 * is still showing, once it has closed, so the command's window is not covered by the menu.
 */
public class MenuItemAction extends AbstractAction {
   private final ClientContext app;
   private final String key;
   private final JMenuItem item;
   private final ActionDispatcher dispatcher;
   /** the item's action and text before install put this one in its place */
   private javax.swing.Action previous;
   private String text;

   MenuItemAction(ClientContext app, String key, JMenuItem item, ActionDispatcher dispatcher) {
      // The item's text is the action's name, so setting this action on the item keeps its text.
      super(item.getText());
      this.app = app;
      this.key = key;
      this.item = item;
      this.dispatcher = dispatcher;
   }

   /** The item's command of the key goes to the dispatcher too, after the item's own action. */
   public static void bind(ClientContext app, String key, JMenuItem item, ActionDispatcher dispatcher) {
      item.addActionListener(new MenuItemAction(app, key, item, dispatcher));
   }

   /** A hidden item's command, by its action command, goes to the handler in place of its own action. */
   public static void install(ClientContext app, ActionDispatcher handler, JMenuItem item) {
      MenuItemAction action = new MenuItemAction(app, item.getActionCommand(), item, handler);
      // Saved before setAction, which replaces the item's properties with this action's.
      action.previous = item.getAction();
      action.text = item.getText();
      item.setAction(action);
   }

   /** The item gets back the action and text it had before install. */
   public void reset() {
      item.setAction(previous);
      // Setting the old action can change the item's text to that action's name, so the saved text
      // is set after it.
      item.setText(text);
   }

   public void actionPerformed(ActionEvent e) {
      ActionEvent command = new ActionEvent(item, ActionEvent.ACTION_PERFORMED, key);
      JPopupMenu popup = getPopupMenu(this);
      // While the popup is showing, the command waits for it to close. A listener is added per
      // click, so each click sends its own command.
      if (popup != null && popup.isVisible()) {
         popup.addPopupMenuListener(new OneShotPopupListener(this, command));
      } else if (dispatcher != null) {
         dispatcher.dispatch(command);
      }
   }

   /** the popup menu the item is in, or null */
   static JPopupMenu getPopupMenu(MenuItemAction action) {
      // Items not directly in a popup, such as menus on a menu bar, dispatch at once.
      return action.item.getParent() instanceof JPopupMenu ? (JPopupMenu) action.item.getParent() : null;
   }

   static ActionDispatcher getDispatcher(MenuItemAction action) {
      return action.dispatcher;
   }
}
