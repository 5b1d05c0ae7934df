/*
 * Listener for a panel embedded in a table. It resets the parent's cursor to null when the mouse
 * enters. A right click becomes a copy sent to the closest BasicTable ancestor, with its point
 * translated into that table's coordinate space.
 */
package feature.mdbuttons;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jtable.basic.BasicTable;

class PanelRightClickMouseListener extends MouseAdapter {
    final JPanel panel;

    PanelRightClickMouseListener(final JPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(final MouseEvent mouseEvent) {
        // Clearing the cursor lets the parent fall back to the cursor it inherits; a panel with no
        // parent would fail here.
        this.panel.getParent().setCursor(null);
        super.mouseEntered(mouseEvent);
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        // Right clicks are forwarded to the enclosing table
        if (SwingUtilities.isRightMouseButton(e)) {
            final BasicTable t = (BasicTable) SwingUtilities
                    .getAncestorOfClass(BasicTable.class, e.getComponent());
            // If the click is outside any BasicTable, nothing is forwarded and only the normal
            // handling below runs.
            if (t != null) {
                // Conversion starts from the source component itself, wherever it sits inside
                // the table.
                final Point p = SwingUtilities.convertPoint(
                        e.getComponent(), e.getPoint(), (Component) t);
                // The popup-trigger flag is passed as true, so the table sees every forwarded
                // right click as a popup request.
                t.forwardMouseEvent(new MouseEvent((Component) t, e.getID(), e.getWhen(),
                        e.getModifiers(), p.x, p.y, e.getClickCount(), true,
                        e.getButton()));
            }
        }
        super.mouseClicked(e);
    }
}
