/*
 * Passes each event to every toolbar in the detacher's map, then queues the detacher's update task
 * once on the Swing event thread.
 */
package jtoolbar;

import java.util.Set;

import javax.swing.SwingUtilities;

class ToolbarUpdater implements ToolbarEventHandler {

    @Override
    public void handle(ToolbarEvent event) {
        for (JtsToolbar toolbar : (Set<JtsToolbar>) ToolbarDetacher.getToolbarMap().keySet()) {
            toolbar.handle(event);
        }

        SwingUtilities.invokeLater(ToolbarDetacher.getUpdateTask());
    }
}
