package trader.common;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jtoolbar.ToolbarEntry;
import jtoolbar.ToolbarItem;

import trader.common.tag.DefaultLocationTag;

/**
 * A submenu of the more menu under its heading: one menu item a toolbar item, each known by the
 * id the toolbar's filter gives it.
 */
abstract class ToolbarMenuBuilder implements ToolbarEntry {
   private final ToolbarLayoutListener parent;
   private final List items;
   private final DefaultLocationTag title;

   protected ToolbarMenuBuilder(ToolbarLayoutListener parent, List items, DefaultLocationTag title) {
      this.parent = parent;
      // The list is copied, so later changes to the caller's list leave this menu as it was.
      this.items = new ArrayList(items);
      this.title = title;
   }

   /** the menu item of the toolbar item, bound to its key */
   protected abstract JMenuItem createMenuItem(ToolbarItem item, String key);

   public void addTo(JPopupMenu menu) {
      JMenu submenu = new JMenu(title.getText());
      // Entries that are not a ToolbarItem are passed over. Each menu item is keyed by the id the
      // toolbar's filter gives.
      for (Object item : items) {
         if (item instanceof ToolbarItem)
            submenu.add(createMenuItem((ToolbarItem) item, ToolbarLayoutListener.getHost(parent).getFilter().getId(item)));
      }
      // A heading with no items is left out of the menu altogether.
      if (submenu.getItemCount() > 0)
         menu.add(submenu);
   }
}
