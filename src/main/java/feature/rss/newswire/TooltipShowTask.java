package feature.rss.newswire;

import java.awt.AWTEvent;
import java.awt.Toolkit;

/**
 * Shows the tooltip once its delay has passed, if it is still the current one, and from then on
 * follows the mouse to hide it when the mouse leaves.
 */
class TooltipShowTask implements Runnable {
    final NewswireTooltip tooltip;

    TooltipShowTask(NewswireTooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void run() {
        // A tooltip replaced while it waited is never shown.
        if (NewswireTooltip.getInstance() != tooltip) {
            return;
        }
        // The mouse tracker is added only now, and it then hears mouse and motion events of every
        // component.
        Toolkit.getDefaultToolkit().addAWTEventListener(NewswireTooltip.getListener(tooltip),
                AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        NewswireTooltip.getWindow(tooltip).setVisible(true);
    }
}
