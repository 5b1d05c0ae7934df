package jclient;

import javax.swing.JMenuItem;

/**
 * Shows or hides menu items that a menu may lack.
 */
public final class MenuItemUtil {
   private MenuItemUtil() {
   }

   /** Shows or hides the item; a missing item is left alone. */
   public static void setShown( JMenuItem item, boolean shown) {
      if( item != null) {
         item.setVisible( shown);
      }
   }
}
