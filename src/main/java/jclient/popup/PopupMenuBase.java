package jclient.popup;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Base of the program's popup menus.
 */
public class PopupMenuBase extends JPopupMenu {
    /** Shared flag read by the popup layouts; zero in normal runs. */
    public static int FLAG = 0;

    public void addMenuItem(JMenuItem item) {
        add(item);
    }

    /** The Swing menu that holds the entries. */
    public JPopupMenu getPopupMenu() {
        return this;
    }

    /** Shows the menu where the mouse event happened; subclasses fill it first. */
    protected void preparePopup(MouseEvent event) {
        // Shows at the event's point in the clicked component; subclasses that fill the menu call
        // this after.
        show(event.getComponent(), event.getX(), event.getY());
    }

    /** Readies the menu for the mouse event, then shows it there. */
    protected void prepareForMouse(MouseEvent event) {
        // Both show paths go through preparePopup, so overriding it changes how every popup opens.
        preparePopup(event);
    }

    public void addDivider() {
        addSeparatorItem();
    }

    /** The text of the item that removes the named entry */
    protected String removeItemText(String name) {
        // The translated "Remove", then a space and the name as given.
        return new trader.common.tag.Tag("Remove").text() + " " + name;
    }

    /** Shared flag of the column header menus; zero in normal runs. */
    protected static int controlFlag = 0;

    private java.awt.Component attachedTo;
    /**
     * Checks both press and release, since platforms differ on which one is the popup trigger.
     */
    private final java.awt.event.MouseListener trigger = new java.awt.event.MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                onMouse(e);
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                onMouse(e);
            }
        }
    };

    protected jclient.ClientContext getClient() {
        // Always the global client instance, whatever menu asks.
        return jclient.ClientContext.getInstance();
    }

    public void addItem(java.awt.Component item) {
        add(item);
    }

    /** Adds a separator and returns it, so a menu may hide it when its section shows nothing. */
    protected java.awt.Component addSeparatorItem() {
        JPopupMenu.Separator separator = new JPopupMenu.Separator();
        // Added at the end of the menu, after the items already there.
        add(separator);
        return separator;
    }

    /** The popup trigger on the component opens this menu there. */
    public void attach(java.awt.Component component, obtator.trader.common.traverse.PopupAttachMode mode) {
        // destroy detaches only the component remembered here.
        attachedTo = component;
        component.addMouseListener(trigger);
    }

    protected void showPopup(MouseEvent event) {
        prepareForMouse(event);
    }

    /** The popup trigger over the attached component: shows the menu there. */
    protected void onMouse(MouseEvent event) {
        showPopup(event);
    }

    /** Adds a section of the menu, set off from the one before by a separator. */
    protected void addSection(java.awt.Component section) {
        // No separator before the first section, so the menu never starts with one.
        if (getComponentCount() > 0) {
            addSeparatorItem();
        }
        add(section);
    }

    /** What the menu's hotkey registrations are kept under. */
    protected Object getHotkeyTarget() {
        // By default the menu itself.
        return this;
    }

    /** Lets go of the component the menu was attached to. */
    public void destroy() {
        // A second call, or one made before attach, does nothing.
        if (attachedTo != null) {
            attachedTo.removeMouseListener(trigger);
            attachedTo = null;
        }
    }
}
