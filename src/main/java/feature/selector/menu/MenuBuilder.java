package feature.selector.menu;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import feature.selector.SelectionItem;

import ji18n.Language;

import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * Ties the items of a menu to the features they belong to, found by the items' texts, and shows
 * only the items of the features the feature selector has not turned off, each time their popup
 * opens.
 */
public class MenuBuilder {
   private final ClientContext context;
   /** the feature items of each popup */
   private final Map itemsByPopup = new WeakHashMap();

   public MenuBuilder(ClientContext context) {
      this.context = context;
   }

   /** Ties the item of the tag's text in the menu to the feature. */
   public void a(JMenu menu, Tag tag, SelectionItem item) {
      // The tag's text is matched as it is, with no language lookup.
      bind(menu.getPopupMenu(), tag.text(), item);
   }

   /** Ties the item of the language key's text in the menu to the feature. */
   public void a(JMenu menu, String key, SelectionItem item) {
      // The key is translated first, so the match is against the text shown in the current
      // language.
      bind(menu.getPopupMenu(), a(key), item);
   }

   public void a(MenuElement element, Tag tag, SelectionItem item) {
      bind(element, tag.text(), item);
   }

   public void a(MenuElement element, String key, SelectionItem item) {
      bind(element, a(key), item);
   }

   /** Ties the item shown with the label, as it is, to the feature. */
   public void b(MenuElement element, String label, SelectionItem item) {
      bind(element, label, item);
   }

   /** Ties the item of the label to the feature, looked for first in the submenu of the group's text. */
   public void a(MenuElement element, String group, String label, SelectionItem item) {
      // Submenus titled with the group's text are tried in tree order. The first that holds the
      // label wins. Only when none does is the whole element searched.
      List menus = new ArrayList();
      collect(element, group, menus);
      for (Object menu : menus) {
         // A non-menu item that carries the group's text is passed over.
         if (menu instanceof JMenu && bind(((JMenu) menu).getPopupMenu(), label, item))
            return;
      }
      bind(element, label, item);
   }

   /** the text of the language key */
   public String a(String key) {
      return Language.get(key);
   }

   /**
    * The element's feature items are shown or hidden now, and again when their popups next open.
    */
   public void a(MenuElement element) {
      // Every popup under the element is found, including those of nested submenus, because a
      // JMenu's sub-element is its popup.
      List popups = new ArrayList();
      popupsOf(element, popups);
      for (Object p : popups) {
         JPopupMenu popup = (JPopupMenu) p;
         PopupItemOwner items = (PopupItemOwner) itemsByPopup.get(popup);
         // Popups with no bound items are skipped.
         if (items == null)
            continue;
         // No repack here: the popup may be closed.
         switchToHeavyweight(items, false);
         Component invoker = popup.getInvoker();
         // A submenu's popup is followed through its menu. A standalone popup is followed through
         // itself.
         if (invoker instanceof JMenu)
            new MenuPopupListener(this, (JMenu) invoker, (MenuBuilderAccess) null);
         else
            new MenuPopupListener(this, popup, popup, (MenuBuilderAccess) null);
      }
   }

   /** The element's items are no longer tied to features. */
   public void b(MenuElement element) {
      List popups = new ArrayList();
      popupsOf(element, popups);
      // The items keep whatever visibility they have now.
      for (Object popup : popups)
         itemsByPopup.remove(popup);
   }

   /** The element's items are no longer tied to features, and all show again. */
   public void c(MenuElement element) {
      List popups = new ArrayList();
      popupsOf(element, popups);
      for (Object popup : popups) {
         // remove hands back the owner, so its items can be shown again. Unbound popups give null
         // and are skipped.
         PopupItemOwner items = (PopupItemOwner) itemsByPopup.remove(popup);
         for (int i = 0; items != null && i < items.size(); i++)
            ((FeatureMenuItem) items.get(i)).getItem().setVisible(true);
      }
   }

   /** Shows the items whose features are on and hides the others; with relayout an open popup takes its new size. */
   void switchToHeavyweight(PopupItemOwner items, boolean relayout) {
      if (items == null)
         return;
      JPopupMenu popup = null;
      for (int i = 0; i < items.size(); i++) {
         FeatureMenuItem entry = (FeatureMenuItem) items.get(i);
         // Visibility comes from the settings, by the feature key.
         entry.getItem().setVisible(context.getSettings().getVisibility().isVisible(entry.getId()));
         // Items added through bind all sit in the owner's popup, so any of them names it.
         if (entry.getItem().getParent() instanceof JPopupMenu)
            popup = (JPopupMenu) entry.getItem().getParent();
      }
      // Repacked only while showing, so a closed popup is not sized here.
      if (relayout && popup != null && popup.isVisible())
         popup.pack();
   }

   /** the owner of the popup of a menu, of a popup or menu bar itself, or of a single item */
   PopupItemOwner ownerFor(JComponent component) {
      // A JMenu is keyed by its popup, so it shares the owner that bind made for that popup's
      // items.
      JComponent key = component instanceof JMenu ? ((JMenu) component).getPopupMenu() : component;
      PopupItemOwner owner = (PopupItemOwner) itemsByPopup.get(key);
      if (owner == null) {
         // Created on the first request and kept, so later calls get the same owner.
         owner = new PopupItemOwner(key);
         itemsByPopup.put(key, owner);
      }
      return owner;
   }

   /** The owner's feature items are shown as their features are; with relayout an open popup takes its new size. */
   void updateOwner(PopupItemOwner owner, boolean relayout) {
      switchToHeavyweight(owner, relayout);
   }

   /** Ties each item of the text under the element to the feature; false when there is none. */
   private boolean bind(MenuElement element, String text, SelectionItem feature) {
      List found = new ArrayList();
      collect(element, text, found);
      for (Object o : found) {
         JMenuItem item = (JMenuItem) o;
         // Items outside a popup, such as the menus of a menu bar, are not tied.
         if (!(item.getParent() instanceof JPopupMenu))
            continue;
         PopupItemOwner items = (PopupItemOwner) itemsByPopup.get(item.getParent());
         if (items == null) {
            items = new PopupItemOwner((JPopupMenu) item.getParent());
            itemsByPopup.put(item.getParent(), items);
         }
         // An item bound again loses its earlier entry, so it belongs only to the latest feature.
         // The loop runs backwards so a removal skips no index.
         for (int i = items.size() - 1; i >= 0; i--)
            if (((FeatureMenuItem) items.get(i)).getItem() == item)
               items.remove(i);
         items.add(new FeatureMenuItem(item, feature));
      }
      // True when any item has the text, even if none of them sat in a popup.
      return !found.isEmpty();
   }

   /** the items of the text in the element's tree */
   private static void collect(MenuElement element, String text, List found) {
      // A null text matches nothing.
      if (text == null)
         return;
      // An exact, case-sensitive match on the current text. A JMenu is a JMenuItem too, so
      // submenus can match.
      if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText()))
         found.add(element);
      for (MenuElement child : element.getSubElements())
         collect(child, text, found);
   }

   private static void popupsOf(MenuElement element, List popups) {
      if (element instanceof JPopupMenu)
         popups.add(element);
      for (MenuElement child : element.getSubElements())
         popupsOf(child, popups);
   }

   static Map getItemsByPopup(MenuBuilder builder) {
      return builder.itemsByPopup;
   }

   static ClientContext getContext(MenuBuilder builder) {
      return builder.context;
   }
}
