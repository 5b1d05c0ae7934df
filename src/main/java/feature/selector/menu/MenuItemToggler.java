/*
 * Hides and shows menu items by swapping their Swing UI delegate and adjusting their preferred
 * size. Hiding saves the item's original ButtonUI in a static map keyed by item. It then installs
 * HiddenMenuUI on menus (recursing into ToggleableMenu children), marks a ToggleableMenuItemUI as
 * not shown, or installs HiddenMenuItemUI. It also makes sure a MenuItemAction is installed.
 * Showing restores the saved UI or marks the custom UI as shown again, clears the preferred size
 * and resets the MenuItemAction.
 */
package feature.selector.menu;

import java.awt.Color;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

import veldaren.menu.ToggleableMenu;
import veldaren.menu.ToggleableMenuItemUI;

/**
 * Main module for showing and hiding menu items
 */
public class MenuItemToggler
   {
   /**
    * Maps each hidden item to the UI it had before its first hide; entries stay until
    * clearCachedItem removes them.
    */
   private static HashMap savedUiMap = new HashMap();

   public static Color disabledFadeColor = UIManager.getColor("Feature.disabledFadeColor");

   public static Color disabledHighContrastBackground = UIManager.getColor(
      "Feature.disabledHighContrastBackground");

   public static void clearCachedItem(JMenuItem item)
      {
      if (! ConfirmDialog.skipChecks)
         {
         if (item != null)
            {
            savedUiMap.remove(item);
            }
         if (! (item instanceof JMenu))
            {
            return;
            }
         }
      JMenu menu = (JMenu)item;
      int i = 0;
      // Only the menu's direct children are cleared; nested submenus keep their entries.
      while (i < menu.getItemCount())
         {
         savedUiMap.remove(menu.getItem(i));
         i++;
         if (ConfirmDialog.skipChecks)
            {
            break;
            }
         }
      }

   /** Set item to hidden if parameter is true, set it to visible if false. */
   public static void applyHiddenState(MenuContext menuContext, JMenuItem item, boolean isHidden)
      {
      Object saved = item;
      if (! ConfirmDialog.skipChecks)
         {
         if (item == null)
            {
            return;
            }
         saved = savedUiMap.get(item);
         }
      ButtonUI savedUi = (ButtonUI)saved;
      boolean isCustomUi = item.getUI() instanceof ToggleableMenuItemUI;

      if (isHidden)
         {
         // The UI is saved only on the first hide, so hiding an item twice keeps its original UI
         // instead of storing the hidden one.
         if (savedUi == null && ! isCustomUi)
            {
            savedUi = item.getUI();
            savedUiMap.put(item, savedUi);
            }
         boolean isMenu = item instanceof JMenu;

         if (isMenu)
            {
            item.setUI(new HiddenMenuUI((MenuTogglerAccess) null));
            if (item instanceof ToggleableMenu)
               {
               JMenu menu = (JMenu)item;
               int i = 0;
               // getItem yields null for a separator, and the null check at the top makes the
               // recursive call return at once for it.
               while (i < menu.getMenuComponentCount())
                  {
                  applyHiddenState(menuContext, menu.getItem(i), isHidden);
                  i++;
                  }
               }
            }
         else if (isCustomUi)
            {
            ( (ToggleableMenuItemUI)item.getUI()).setItemShown(false);
            }
         else
            {
            item.setUI(new HiddenMenuItemUI((MenuTogglerAccess) null));
            }

         boolean isMainMenu = item.getParent() instanceof JMenuBar;
         if (isMainMenu)
            {
            // a hidden top-level menu keeps its height and loses its width
            item.setPreferredSize(new Dimension(0, item.getPreferredSize().height));
            }
         else if ( (item == menuContext.getSelectedItem()) || (item == menuContext.getOpenMenu()))
            {
            // The height collapses to zero while no menu is open, when the item is the open menu,
            // or when the open menu's popup is showing; a 120x22 item becomes 120x0.
            if ( (menuContext.getOpenMenu() == null) || (item == menuContext.getOpenMenu()) ||
                ( (JMenu)menuContext.getOpenMenu()).isPopupMenuVisible())
               {
               item.setPreferredSize(new Dimension(item.getPreferredSize().width, 0));
               }
            else
               {
               item.setPreferredSize(null);
               }
            }
         else
            {
            item.setPreferredSize(null);
            }

         if (! (item.getAction() instanceof MenuItemAction))
            {
            MenuItemAction.install(menuContext.getOwner(), menuContext.getHandler(), item);
            }
         return;
         }

      // The saved entry is kept in the map after restoring, so a later hide reuses it.
      if (savedUi != null && ! isCustomUi)
         {
         item.setUI(savedUi);
         }
      else if (isCustomUi)
         {
         ( (ToggleableMenuItemUI)item.getUI()).setItemShown(true);
         }
      item.setPreferredSize(null);
      if (item.getAction() instanceof MenuItemAction)
         {
         ( (MenuItemAction)item.getAction()).reset();
         }
      }
   }
