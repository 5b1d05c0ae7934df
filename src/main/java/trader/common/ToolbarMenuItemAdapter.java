/*
 * Builds toolbar menu entries under the toolbar menu title; each is a JMenuItem whose
 * ToolbarMenuAction carries the item's label and the item itself.
 */
package trader.common;

import java.util.List;

import javax.swing.JMenuItem;

import jtoolbar.ToolbarItem;

import trader.common.tag.DefaultLocationTag;

class ToolbarMenuItemAdapter extends ToolbarMenuBuilder {
   final ToolbarLayoutListener parent;

   private ToolbarMenuItemAdapter(ToolbarLayoutListener parent, List items) {
      super(parent, items, DefaultLocationTag.TOOLBAR_MENU_TITLE);
      this.parent = parent;
   }

   @Override
   protected JMenuItem createMenuItem(ToolbarItem item, String key) {
      return new JMenuItem(new ToolbarMenuAction(this, item.getLabel(), item));
   }

   /**
    * Delegates to the private constructor with the same parent and items.
    */
   ToolbarMenuItemAdapter(ToolbarLayoutListener parent, List items, RolloverListener marker) {
      this(parent, items);
   }
}
