package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jtoolbar.ToolbarItem;

/**
 * Puts a toolbar item the toolbar may show, but does not, on the toolbar, and lays it out again.
 */
class ToolbarMenuAction extends AbstractAction {
   private final ToolbarMenuItemAdapter menu;
   private final ToolbarItem item;

   ToolbarMenuAction(ToolbarMenuItemAdapter menu, String label, ToolbarItem item) {
      super(label);
      this.menu = menu;
      this.item = item;
   }

   public void actionPerformed(ActionEvent e) {
      // Inserting does not place the item on the bar. The layout must run after it to fit the bar
      // again.
      ToolbarLayoutListener.insertItemFor(menu.parent, item);
      menu.parent.layout();
   }
}
