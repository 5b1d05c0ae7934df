/*
 * Keeps table tooltips current while the wheel scrolls: each wheel event is converted into table
 * coordinates and replayed to the shared ToolTipManager as a synthetic MOUSE_MOVED, so the tooltip
 * tracks the row now under the cursor.
 */
package feature.rss.newswire;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

class TableWheelListener implements MouseWheelListener {

    TableWheelListener(NewswireTablePanel newswiretable) {
        table = newswiretable;
    }

    public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
        Point point = SwingUtilities.convertPoint(
                (Component) mouseWheelEvent.getSource(), mouseWheelEvent
                        .getPoint(), NewswireTablePanel.tableOf(table));
        // Only the position and the time are carried over; modifiers and click count are zero and
        // it is no popup trigger.
        MouseEvent mouseEvent = new MouseEvent(NewswireTablePanel.tableOf(table),
                MouseEvent.MOUSE_MOVED, mouseWheelEvent.getWhen(), 0, point.x, point.y, 0, false);
        ToolTipManager.sharedInstance().mouseMoved(mouseEvent);
    }

    final NewswireTablePanel table;
}
