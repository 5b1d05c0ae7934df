package feature.selector.menu;

import javax.swing.JMenu;

/**
 * A popup menu that hands its submenu to the selector's menu builder, which adds the selector's
 * items (such as the order quantity) to it.
 */
public interface MenuProvider {
   /**
    * the submenu of this popup that the selector's menu builder fills
    */
   JMenu getMenu();
}
