/*
 * Repaints the owning ToolbarWidget on every change event it is registered for, so a watched
 * model's state change shows at once.
 */
package jtoolbar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ComboRepaintListener implements ChangeListener {
	final ToolbarWidget panel;
	ComboRepaintListener(ToolbarWidget panel) {
		this.panel = panel;
	}
	public void stateChanged(ChangeEvent e) {
		panel.repaint();
	}
}
