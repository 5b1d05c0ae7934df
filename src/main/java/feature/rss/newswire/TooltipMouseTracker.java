package feature.rss.newswire;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Follows the mouse while a tooltip shows: over the tooltip it stays; moving elsewhere starts the
 * hide delay, and a press elsewhere hides it at once.
 */
class TooltipMouseTracker implements AWTEventListener {
    final NewswireTooltip tooltip;

    /** The marker is unused; it only tells this constructor apart. */
    TooltipMouseTracker(NewswireTooltip tooltip, Object marker) {
        this.tooltip = tooltip;
    }

    public void eventDispatched(AWTEvent event) {
        if (!(event instanceof MouseEvent)) {
            return;
        }
        MouseEvent e = (MouseEvent) event;
        Component source = e.getComponent();
        // && binds tighter than ||: the mouse is inside when the source's window is the tooltip
        // window, or the source is that window itself.
        boolean inside = source != null
                && SwingUtilities.getWindowAncestor(source) == NewswireTooltip.getWindow(tooltip)
                || source == NewswireTooltip.getWindow(tooltip);
        if (inside) {
            // Over the tooltip, the pending hide is cancelled.
            NewswireTooltip.getHideTimer(tooltip).stop();
        } else if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            NewswireTooltip.hide();
        } else if (e.getID() == MouseEvent.MOUSE_MOVED || e.getID() == MouseEvent.MOUSE_EXITED) {
            // Each move outside restarts the delay, so the tooltip hides that long after the last
            // such move. Drags and releases leave the timer as it is.
            NewswireTooltip.getHideTimer(tooltip).restart();
        }
    }
}
