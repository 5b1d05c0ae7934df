package feature.selector.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuListener;

import jclient.ClientContext;
import jclient.SelectorPopupMenu;

/**
 * The action of a menu (or the controller of a popup or menu bar) that keeps its feature items
 * marked hidden or shown as their features are turned off or on: each time its popup shows or hides
 * it refreshes them, and an open popup's items are resized in an animation. A submenu's own
 * controller stands down while the controller of the menu it is in looks after it.
 */
public class MenuController extends AbstractAction implements MenuContext, ActionDispatcher {
   /** client property of a popup that is not shown and hidden once to prepare its layout */
   public static final String NO_PRIME_KEY = "no_prime_layout";

   /** refresh on every show, not only when a refresh was asked for */
   public static boolean alwaysRefresh;

   /** a refresh-once popup has been refreshed */
   private static boolean refreshed;

   /** the features changed: menus refresh when they next show */
   private static boolean refreshRequested;

   private final MenuBuilder registry;
   private final PopupItemOwner owner;
   private final ClientContext app;
   private final ActionDispatcher handler;
   private final PopupMenuListener itemPopupListener = new ItemPopupListener(this);
   private final Runnable refreshTask = new Runnable() {
      public void run() {
         applyStates();
      }
   };
   private PopupItemOwner activeOwner;
   private MenuContext selector = this;
   private PopupMenuListener popupListener;
   private MenuSizeAnimator animator;
   private boolean refreshOnce;
   private boolean layoutPending;
   private boolean active = true;
   private boolean ready;

   /**
    * Controls the popup, menu bar or menu; each submenu in it gets a controller of its own as its
    * action. Hidden items' commands go to the handler.
    */
   public MenuController(MenuBuilder registry, JComponent component, ClientContext app, ActionDispatcher handler) {
      // The text passes through unchanged, because a JMenu given this action takes its NAME as its
      // text. A popup or menu bar gives a null name.
      super(component instanceof JMenuItem ? ((JMenuItem) component).getText() : null);
      this.registry = registry;
      this.owner = registry.ownerFor(component);
      this.app = app;
      this.handler = handler;
      // Only direct submenus are handled here. Each new controller does the same for its own
      // submenus, so the whole tree gets controllers. A menu that already has one keeps it.
      for (int i = 0; i < owner.getItemCount(); i++) {
         JComponent item = owner.getItem(i);
         if (item instanceof JMenu && !(((JMenu) item).getAction() instanceof MenuController))
            ((JMenu) item).setAction(new MenuController(registry, item, app, handler));
      }
   }

   /** Sets the controller up on the event thread: it follows its popup from then on. */
   public void start() {
      // Deferred, so setup runs on the event thread after the current event.
      SwingUtilities.invokeLater(new PopupSetupTask(this));
   }

   /** The popup is no longer followed; its submenus' controllers look after them again. */
   public void stop() {
      // popupListener stays null until a listener is installed, and then there is nothing to
      // remove.
      if (getMenu() instanceof JPopupMenu && popupListener != null)
         ((JPopupMenu) getMenu()).removePopupMenuListener(popupListener);
      // Submenu controllers were stood down while this one looked after them, so they are turned
      // back on.
      for (Object menu : PopupItemOwner.getMenus(owner))
         if (((JMenu) menu).getAction() instanceof MenuController)
            ((MenuController) ((JMenu) menu).getAction()).setActive(true);
      ready = false;
      owner.detach();
   }

   /** The items' sizes are worked out again and the popup is prepared, then refreshed. */
   public void reset() {
      // Set before the task runs, so refreshes in the meantime apply states without animating.
      layoutPending = true;
      SwingUtilities.invokeLater(new HeavyweightSwitchTask(this));
   }

   /** Marks the feature items hidden or shown, on the event thread. */
   public void refresh() {
      // An inactive controller does nothing. The controller of the menu it is in marks its items
      // instead.
      if (active)
         new MenuRefreshTask(this).run();
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public PopupMenuListener getItemPopupListener() {
      return itemPopupListener;
   }

   public void actionPerformed(ActionEvent e) {
      refresh();
   }

   /** A submenu's popup opened: its items are brought up to date. */
   void popupShown() {
      refresh();
   }

   /** A submenu's popup closed: animated sizes go back to those the items take. */
   void popupHidden() {
      // Nothing needs restoring before the first animation.
      if (animator != null)
         animator.restoreSizes();
   }

   private void applyStates() {
      // The direct submenus' items are marked here too, which is why their own controllers can
      // stand down.
      apply(owner);
      for (Object menu : PopupItemOwner.getMenus(owner))
         apply(registry.ownerFor((JComponent) menu));
      JComponent menu = getMenu();
      // Only an open popup that is not waiting for its layout is animated. Each refresh replaces
      // the previous animator.
      if (menu.isShowing() && menu instanceof JPopupMenu && !layoutPending) {
         animator = menu instanceof SelectorPopupMenu ? new SeparatorSizeAnimator(this, (SelectorPopupMenu) menu, 6, 20)
               : new ToggleItemSizeAnimator(this, menu, 6, 20);
         animator.play();
      }
   }

   private void apply(PopupItemOwner items) {
      for (int i = 0; i < items.size(); i++) {
         FeatureMenuItem entry = (FeatureMenuItem) items.get(i);
         MenuItemToggler.applyHiddenState(this, entry.getItem(), !isFeatureShown(entry.getId()));
      }
   }

   private boolean isFeatureShown(String key) {
      return app.getSettings().getVisibility().isVisible(key);
   }

   public JComponent getMenu() {
      return owner.getComponent();
   }

   /** the item armed in its popup, or null */
   public JMenuItem getSelectedItem() {
      MenuElement[] path = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
      // Finds this menu in the selection path. The element after it is the armed item, and i + 1 <
      // length keeps that lookahead in range.
      for (int i = 0; i + 1 < path.length; i++)
         if (path[i] == getMenu() && path[i + 1] instanceof JMenuItem)
            return (JMenuItem) path[i + 1];
      return null;
   }

   /** the submenu whose popup is open, or null */
   public JMenuItem getOpenMenu() {
      for (Object menu : PopupItemOwner.getMenus(owner))
         if (((JMenu) menu).isPopupMenuVisible())
            return (JMenu) menu;
      return null;
   }

   public ClientContext getOwner() {
      return app;
   }

   /** Hidden items' commands come here, to go on to the handler as their features' keys. */
   public ActionDispatcher getHandler() {
      // Returns this, not the handler, so commands pass through dispatch and reach the handler
      // carrying feature keys.
      return this;
   }

   /** A hidden item was picked: the handler gets its feature's key, to turn the feature on. */
   public void dispatch(ActionEvent event) {
      // Searches its own items and those of its direct submenus only. Deeper submenus are not
      // searched.
      List owners = new ArrayList();
      owners.add(owner);
      for (Object menu : PopupItemOwner.getMenus(owner))
         owners.add(registry.ownerFor((JComponent) menu));
      for (Object items : owners)
         for (Object o : (PopupItemOwner) items) {
            FeatureMenuItem entry = (FeatureMenuItem) o;
            // Each matching entry dispatches once, with the feature key as the command. With a
            // null handler nothing is sent.
            if (entry.getItem() == event.getSource() && handler != null)
               handler.dispatch(new ActionEvent(entry.getItem(), ActionEvent.ACTION_PERFORMED, entry.getId()));
         }
   }

   static PopupItemOwner getOwner(MenuController controller) {
      return controller.owner;
   }

   static MenuBuilder getRegistry(MenuController controller) {
      return controller.registry;
   }

   static Runnable getRefreshTask(MenuController controller) {
      return controller.refreshTask;
   }

   static PopupMenuListener getPopupListener(MenuController controller) {
      return controller.popupListener;
   }

   static void setPopupListener(MenuController controller, PopupMenuListener listener) {
      controller.popupListener = listener;
   }

   static boolean isRefreshOnce(MenuController controller) {
      return controller.refreshOnce;
   }

   static void setRefreshOnce(MenuController controller, boolean once) {
      controller.refreshOnce = once;
   }

   static void setLayoutPending(MenuController controller, boolean pending) {
      controller.layoutPending = pending;
   }

   static void setActiveOwner(MenuController controller, PopupItemOwner owner) {
      controller.activeOwner = owner;
   }

   static MenuContext getSelector(MenuController controller) {
      return controller.selector;
   }

   static void storeSelector(MenuController controller, MenuContext selector) {
      controller.selector = selector;
   }

   static boolean isReady(MenuController controller) {
      return controller.ready;
   }

   static boolean wasRefreshed() {
      return refreshed;
   }

   static void setRefreshed(boolean value) {
      refreshed = value;
   }

   public static boolean isRefreshRequested() {
      return refreshRequested;
   }

   /** With true, every controlled menu refreshes when it next shows. */
   public static void setRefreshRequested(boolean value) {
      // The flag is static and shared by every controller.
      refreshRequested = value;
   }

   /** The set-up popup is followed: its submenus' popups and its own showing, and it is refreshed once. */
   static void finishSetup(MenuController controller) {
      // activeOwner must be set through setActiveOwner before this call, or it throws
      // NullPointerException.
      controller.activeOwner.attach(controller);
      // Marked ready before the refresh, which ItemPopupListener checks.
      controller.ready = true;
      controller.refresh();
   }

   /** The controllers of a menu bar's menus look after them again and hear their popups open, to refresh when asked to. */
   static void setupMenuBar(MenuController controller) {
      // Also reads activeOwner, which must be set first.
      for (Object menu : PopupItemOwner.getMenus(controller.activeOwner)) {
         if (((JMenu) menu).getAction() instanceof MenuController) {
            MenuController menuController = (MenuController) ((JMenu) menu).getAction();
            menuController.ready = true;
            menuController.setActive(true);
            ((JMenu) menu).getPopupMenu().addPopupMenuListener(menuController.itemPopupListener);
         }
      }
      controller.ready = true;
   }

   /** The features' items in a menu bar's menus are shown or hidden before the marks are refreshed. */
   static void prepareMenuBar(MenuController controller) {
      // No popup is repacked here.
      for (Object menu : PopupItemOwner.getMenus(controller.owner))
         controller.registry.updateOwner(controller.registry.ownerFor((JComponent) menu), false);
   }

   /** After the popup was prepared, it is followed again and refreshed. */
   static void completeReset(MenuController controller) {
      Component menu = controller.getMenu();
      // Removing it first keeps the listener from being registered twice.
      if (menu instanceof JPopupMenu && controller.popupListener != null) {
         ((JPopupMenu) menu).removePopupMenuListener(controller.popupListener);
         ((JPopupMenu) menu).addPopupMenuListener(controller.popupListener);
      }
      controller.refresh();
   }
}
