/*
 * Base for popup menu entries that act on a toolbar item found from a mouse event. updateItem asks
 * the subclass's itemAt for the target. It then either shows the entry with the subclass's
 * getLabel text or hides the entry. Each click goes to a ToolbarActionListener, and triggerRemove
 * lets package code run onRemove, which removes the stored item from the toolbar and refreshes the
 * menu's container.
 */
package jtoolbar;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jutils.Log;

abstract class ToolbarMenuItem extends JMenuItem {

    private ToolbarItem item;
    final JtsToolbar toolbar;

    public abstract String getLabel();
    public abstract ToolbarItem itemAt(MouseEvent event);

    public ToolbarItem getItem() {
        return item;
    }

    public ToolbarMenuItem(JtsToolbar toolbar) {
		super();
        this.toolbar = toolbar;
        addActionListener(new ToolbarActionListener(this));
    }

    private void onRemove() {
        Container container = this;
        if(!ToolbarWidget.flowFlag) {
            if(item != null) {
                toolbar.removeItem(item);
                toolbar.itemsChanged();
                // After the removal the parent container is validated and repainted, so the menu's
                // layout reflects the change; a null parent is skipped.
                container = getParent();
                if(container != null) {
                    container.validate();
                    container.repaint();
                }
                return;
            }
        } else {
            container.repaint();
        }
        // This is reached when flowFlag is false and no item was found, or when flowFlag is true
        // after the repaint; in both cases nothing is removed.
        Log.error((new StringBuilder()).append("can't locate toolbar item that corresponds to this button [").append(item).append("]").toString());
    }

    protected final void updateItem(MouseEvent e) {
        // The target is overwritten on every call, so an item resolved for an earlier menu never
        // stays.
        item = itemAt(e);
        if (!ToolbarWidget.flowFlag) {
        if (item != null) {
            setVisible(true);
            setText(getLabel());
            return;
        }
        }
        setVisible(false);
    }


    static void triggerRemove(ToolbarMenuItem menuItem) {
        menuItem.onRemove();
    }

}
