package trader.common;

import java.util.List;

import javax.swing.JMenuItem;

import jtoolbar.ToolbarItem;

import trader.common.tag.DefaultLocationTag;

class SelectorToolbarMenu extends ToolbarMenuBuilder {
   final ToolbarLayoutListener parent;

   protected SelectorToolbarMenu(ToolbarLayoutListener parent, List items) {
      super(parent, items, DefaultLocationTag.SELECTOR_MENU_TITLE);
      this.parent = parent;
   }

   @Override
   protected JMenuItem createMenuItem(ToolbarItem item, String key) {
      // The menu item shows the item's label and the colour of its default icon. The key binds
      // the item to the host's action source.
      JMenuItem menuItem = new JMenuItem(new SelectorMenuAction(this, item.getLabel(), item.getDefaultIcon().getColorType(), item));
      feature.selector.menu.MenuItemAction.bind(ToolbarLayoutListener.appInstance(), key, menuItem,
            (feature.selector.menu.ActionDispatcher) ToolbarLayoutListener.getHost(this.parent).getActionSource());
      return menuItem;
   }
}
