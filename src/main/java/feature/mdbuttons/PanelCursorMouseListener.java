/*
 * Mouse listener for a panel inside a table. On entry it clears the cursor on the panel's parent.
 * Right clicks are sent again to the nearest enclosing BasicTable as a new event in table
 * coordinates.
 */
package feature.mdbuttons;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jtable.basic.BasicTable;

class PanelCursorMouseListener extends MouseAdapter {
    final JPanel panel;

    PanelCursorMouseListener(final JPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
        // A null cursor makes the parent inherit its own parent's cursor; the panel must already
        // have a parent when the mouse enters.
        this.panel.getParent().setCursor(null);
        super.mouseEntered(e);
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        // Right clicks are forwarded to the enclosing table
        if (SwingUtilities.isRightMouseButton(e)) {
            final BasicTable t = (BasicTable) SwingUtilities
                    .getAncestorOfClass(BasicTable.class, e.getComponent());
            // Without a BasicTable ancestor, the right click is not forwarded.
            if (t != null) {
                // The event point is converted from the source component into table coordinates.
                final Point p = SwingUtilities.convertPoint(
                        e.getComponent(), e.getPoint(), (Component) t);
                // The copy keeps the id, time, modifiers, click count and button, but is always
                // marked as a popup trigger whatever the original said.
                t.forwardMouseEvent(new MouseEvent((Component) t, e.getID(), e.getWhen(),
                        e.getModifiers(), p.x, p.y, e.getClickCount(), true,
                        e.getButton()));
            }
        }
        super.mouseClicked(e);
    }
}
