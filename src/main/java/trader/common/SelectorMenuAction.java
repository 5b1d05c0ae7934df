package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import jtoolbar.ToolbarItem;

/**
 * A toolbar item of a feature that is off, in the more menu with its label and icon: picked, the
 * item goes on the toolbar, while its feature is turned on by the menu's dispatcher.
 */
class SelectorMenuAction extends AbstractAction {
   private final SelectorToolbarMenu menu;
   private final ToolbarItem item;

   SelectorMenuAction(SelectorToolbarMenu menu, String label, Icon icon, ToolbarItem item) {
      super(label, icon);
      this.menu = menu;
      this.item = item;
   }

   public void actionPerformed(ActionEvent e) {
      // The item is put on the toolbar first; the toolbar is then laid out again so the item
      // shows.
      ToolbarLayoutListener.insertItemFor(menu.parent, item);
      menu.parent.layout();
   }
}
