package trader.common.activity;

import javax.swing.JTabbedPane;

/**
 * The tabbed pane in which a window shows its trading activity; the window adds its own tabs.
 */
public class ActivityView extends JTabbedPane {
    /** Called when the window closes: the view lets go of its tabs. */
    public void destroy() {
        // Tabs the window added are removed too.
        removeAll();
    }
}
