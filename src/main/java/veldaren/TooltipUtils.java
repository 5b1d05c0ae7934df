package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

/**
 * Tool tip helpers of the clickable cells.
 */
public class TooltipUtils {

	/**
	 * Shows the tool tip of the component under the mouse at once, as if the pointer had rested there
	 * for the usual delay.
	 */
	public static void showTooltip(MouseEvent e) {
		ToolTipManager manager = ToolTipManager.sharedInstance();
		int delay = manager.getInitialDelay();
		// The delay is zero only for this synthetic move and is put back right after.
		manager.setInitialDelay(0);
		// A MOUSE_MOVED event at the click point makes the manager act as if the pointer had moved
		// there.
		manager.mouseMoved(new MouseEvent(e.getComponent(), MouseEvent.MOUSE_MOVED, e.getWhen(), 0, e.getX(), e.getY(),
				0, false));
		manager.setInitialDelay(delay);
	}
}
