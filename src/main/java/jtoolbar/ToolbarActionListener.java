/*
 * Passes any action on a toolbar menu item to ToolbarMenuItem.triggerRemove for that item; the
 * event itself is not read.
 */
package jtoolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener implements ActionListener {
	final ToolbarMenuItem toolbar;
	
	ToolbarActionListener(
			final ToolbarMenuItem bar
			) {
		toolbar = bar;
	}
	
	@Override
	public void actionPerformed(
			final ActionEvent evt
			) {
		ToolbarMenuItem.triggerRemove(toolbar);
	}
}
