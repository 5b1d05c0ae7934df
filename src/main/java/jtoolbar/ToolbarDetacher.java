package jtoolbar;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

/**
 * The toolbars shown on detached pages, each with the page it sits on; refresh lays them out
 * again after a toolbar setting changed.
 */
public class ToolbarDetacher {
    /**
     * The keys are JtsToolbars; the concurrent map lets the update task iterate while toolbars are
     * added or removed.
     */
    private static final Map toolbars = new ConcurrentHashMap();
    private static final Runnable updateTask = new Runnable() {
        public void run() {
            for (Object toolbar : toolbars.keySet()) {
                ((JtsToolbar) toolbar).revalidate();
                ((JtsToolbar) toolbar).repaint();
            }
        }
    };

    public static Map getToolbarMap() {
        return toolbars;
    }

    public static Runnable getUpdateTask() {
        return updateTask;
    }

    public static void refresh() {
        // The update is queued on the event thread, where Swing layout and painting belong.
        SwingUtilities.invokeLater(updateTask);
    }
}
