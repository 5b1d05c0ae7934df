/*
 * Turns a mouse release on a component into an IconAction.perform call, building an ActionEvent
 * with command "click" that copies the mouse event's source, id, time and modifiers.
 */
package obtator.jclient;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class IconKeyClickListener extends MouseAdapter {
    final IconAction target;

    IconKeyClickListener(IconAction iconKey) {
        this.target = iconKey;
    }

    // Fires only when the mouse is released inside the component's bounds
    @Override
    public void mouseReleased(MouseEvent mouseEvent) {
        boolean guard = MainWindow.guard;
        Point point = mouseEvent.getPoint();
        JComponent source = (JComponent) mouseEvent.getSource();
        // The checks run x >= 0, y >= 0, x < width, y < height in that order, reusing coordinate
        // and limit; a press dragged out and released at x = -3 or y = height performs nothing.
        int coordinate = point.x;
        if (!guard) {
            if (coordinate < 0) {
                return;
            }
            coordinate = point.y;
        }
        if (!guard) {
            if (coordinate < 0) {
                return;
            }
            coordinate = point.x;
        }
        int limit = source.getWidth();
        if (!guard) {
            if (coordinate >= limit) {
                return;
            }
            coordinate = point.y;
            limit = source.getHeight();
        }
        if (coordinate < limit) {
            this.target.perform(new ActionEvent(source, mouseEvent.getID(), "click", mouseEvent.getWhen(), mouseEvent.getModifiers()));
        }
    }
}
