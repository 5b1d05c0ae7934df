package veldaren;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JToolBar;

/**
 * Keeps a part of a frame's state, whether its named tool bar shows: taken when the frame stores
 * its settings and put back when it restores them.
 */
public class FrameStateSaver {
    private final JFrame frame;
    private final String name;
    /**
     * True until save() runs, so a restore() before any save shows the bar.
     */
    private boolean visible = true;

    public FrameStateSaver(JFrame frame, String name) {
        this.frame = frame;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void save() {
        JToolBar bar = toolBar();
        // A frame with no tool bar counts as visible.
        visible = bar == null || bar.isVisible();
    }

    public void restore() {
        JToolBar bar = toolBar();
        if (bar != null) {
            bar.setVisible(visible);
        }
    }

    private JToolBar toolBar() {
        // The first tool bar found directly in the content pane is used; the name plays no part in
        // choosing it.
        for (Component c : frame.getContentPane().getComponents()) {
            if (c instanceof JToolBar) {
                return (JToolBar) c;
            }
        }
        return null;
    }
}
