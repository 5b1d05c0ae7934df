package feature.selector.menu;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuListener;

/**
 * The feature items of one popup (or menu bar, or single item), and how many of them were shown
 * when it last opened; it follows the popups of its submenus and its own showing for the
 * controller of its menu item.
 */
class PopupItemOwner extends ArrayList {
    /**
     * Stays -1 until a count is stored, so it never matches a real count.
     */
    private int visibleCount = -1;
    private final JComponent component;
    private final PopupMenuListener menuListener = new PopupVisibilityListener(this);
    private final VisibilityListener visibilityListener = new VisibilityListener(this);
    /** the controller that follows this owner's popups */
    private MenuController handler;

    PopupItemOwner(JComponent component) {
        this.component = component;
    }

    int getVisibleCount() {
        return visibleCount;
    }

    void setVisibleCount(int count) {
        visibleCount = count;
    }

    /** the popup, menu bar or item this owner holds the items of */
    JComponent getComponent() {
        return component;
    }

    int getItemCount() {
        // Counts the component's children, not the feature items held in this list.
        return component.getComponentCount();
    }

    JComponent getItem(int i) {
        // Every child is cast to JComponent.
        return (JComponent) component.getComponent(i);
    }

    /** the item that opens the popup (for a single item, the item itself), with the controller following it */
    ControlledItem getMenuItem() {
        // A popup is opened by its invoker. Any other component stands for itself. A component
        // that is not a button gives a null item.
        Component item = component instanceof JPopupMenu ? ((JPopupMenu) component).getInvoker() : component;
        return new ControlledItem(item instanceof AbstractButton ? (AbstractButton) item : null, handler);
    }

    void refreshLayout() {
        if (component instanceof SelectorMenu)
            ((SelectorMenu) component).refreshLayout();
        component.revalidate();
        component.repaint();
    }

    /** Its submenus' popups and its own showing are followed by the controller from now on. */
    void attach(MenuController controller) {
        // The handler is set before the listeners are added, so their events already find it.
        handler = controller;
        // Only the submenus present now are followed.
        for (Object menu : getMenus(this))
            ((JMenu) menu).getPopupMenu().addPopupMenuListener(menuListener);
        component.addComponentListener(visibilityListener);
    }

    /** Nothing is followed any more; the controller of its item refreshes once more. */
    void detach() {
        component.removeComponentListener(visibilityListener);
        // The component listener goes at once. The popup listeners are removed later, on the event
        // thread.
        SwingUtilities.invokeLater(new PopupListenerRemover(this));
    }

    /** the submenus among its items */
    static List getMenus(PopupItemOwner owner) {
        List menus = new ArrayList();
        for (int i = 0; i < owner.getItemCount(); i++)
            if (owner.getItem(i) instanceof JMenu)
                menus.add(owner.getItem(i));
        return menus;
    }

    static PopupMenuListener getMenuListener(PopupItemOwner owner) {
        return owner.menuListener;
    }

    /** the controller that hears its submenus open and close */
    static MenuController getVisibilityHandler(PopupItemOwner owner) {
        return owner.handler;
    }

    /** what is shown and hidden with its component: the component itself */
    static Component getDialog(PopupItemOwner owner) {
        return owner.component;
    }

    /** shown while its component is and some of its items are */
    static boolean shouldShow(PopupItemOwner owner) {
        // An invisible component is not shown. Neither is one with no children or with every child
        // hidden.
        if (!owner.component.isVisible())
            return false;
        for (int i = 0; i < owner.getItemCount(); i++)
            if (owner.getItem(i).isVisible())
                return true;
        return false;
    }
}
