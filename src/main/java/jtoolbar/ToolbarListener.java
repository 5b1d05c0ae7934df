/*
 * Hands each toolbar event to the workspace's toolbar handler at once, then queues a
 * ToolbarEventRunnable for it on the Swing event thread.
 */
package jtoolbar;

import javax.swing.SwingUtilities;

import jclient.ClientContext;

class ToolbarListener implements ToolbarEventHandler {

	@Override
	public void handle(final ToolbarEvent evt) {
		ClientContext.getInstance().getWorkspace().getToolbarHandler().handle(evt);
		
		SwingUtilities.invokeLater(new ToolbarEventRunnable(this, evt));
	}
}
