package feature.configure.plugins.custom.panel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.tab.Tab;

/**
 * The strips that hold a window's custom panels. Each window gets its own strip for its tab;
 * refreshing lays them all out again after the panels' configuration changed.
 */
public class CustomPanels {
    /** held weakly, so the strips of closed windows go with them */
    private static final Set panels = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));

    /** A new strip for the tab's window. */
    public static JComponent createPanel(Tab tab) {
        JPanel panel = new JPanel();
        panel.setName(tab.getName());
        panel.setOpaque(false);
        // The set holds strips weakly: one no longer held elsewhere drops out with no remove.
        panels.add(panel);
        return panel;
    }

    /** Lays out every strip again. */
    public static void refreshAll() {
        // Iterates a copy, since the synchronized set must not be walked unlocked and strips may
        // be added meanwhile.
        for (Iterator it = new ArrayList(panels).iterator(); it.hasNext();) {
            JComponent panel = (JComponent) it.next();
            panel.revalidate();
            panel.repaint();
        }
    }

    /**
     * Refreshes every strip, not just one.
     */
    public void refresh() {
        refreshAll();
    }
}
