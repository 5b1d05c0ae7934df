/*
 * Opens the optimizer window from its page on the event thread and finds it among the showing
 * windows by name. It checks that the window's height fits the screen's usable bounds and that the
 * optimizer panel lies inside the content pane. It also checks that exactly four scroll panes lie
 * wholly inside their rows, each of which must be a TagPanel. Cleanup shuts the panel down, then
 * disposes the window, each in its own event-thread call.
 */
package feature.yieldoptimizer;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import feature.ui.TagPanel;

import jclient.FreshContextExtension;
import jclient.TabWindow;

@ExtendWith(FreshContextExtension.class)
class OptimizerWindowSizeTest {

    /** The toolbar's optimizer window opens within the screen, every row's scroll pane whole inside its row and the window. */
    @Test
    void windowFitsTheScreenWithEveryScrollPaneReachable() throws Exception {
        TabWindow[] window = new TabWindow[1];
        SwingUtilities.invokeAndWait(() -> {
            new OptimizerWindowPage().open(null);
            // Window.getWindows lists every window the program has, so only a showing one of this
            // name is taken; if several match, the last one wins.
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && "Yield Optimizer Window".equals(w.getName()))
                    window[0] = (TabWindow) w;
            }
        });
        assertNotNull(window[0]);
        try {
            SwingUtilities.invokeAndWait(() -> {
                // getMaximumWindowBounds is the screen less areas such as task bars, so the window
                // must fit what is left.
                Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
                assertTrue(window[0].getHeight() <= screen.height, "window " + window[0].getSize() + " on " + screen);
                OptimizerPanel panel = ((OptimizerTab) window[0].getSelectedTab()).getPanel();
                Container content = window[0].getContentPane();
                // The panel's bounds are converted into content-pane coordinates because the panel
                // may sit below intermediate containers.
                assertTrue(content.getBounds().contains(SwingUtilities.convertRectangle(panel.getParent(), panel.getBounds(), content)),
                        "optimizer panel " + panel.getBounds() + " outside the window's " + content.getBounds());
                int panes = 0;
                for (Component row : panel.getComponents()) {
                    for (JScrollPane pane : scrollPanes(row)) {
                        // Bounds are converted into the row's coordinates: a pane at y 10 of
                        // height 50 fits a row of height 60 but not one of 55.
                        Rectangle r = SwingUtilities.convertRectangle(pane.getParent(), pane.getBounds(), row);
                        assertTrue(r.y >= 0 && r.height > 0 && r.y + r.height <= row.getHeight() && row instanceof TagPanel,
                                "scroll pane at " + r + " in row " + row.getName() + " of height " + row.getHeight());
                        panes++;
                    }
                }
                // The count covers all rows together, so a missing or extra pane anywhere fails
                // even when every pane found fits.
                assertTrue(panes == 4, panes + " scroll panes");
            });
        } finally {
            // The panel is reached through the selected tab, so it is shut down before the window
            // is disposed.
            SwingUtilities.invokeAndWait(() -> ((OptimizerTab) window[0].getSelectedTab()).getPanel().shutdown());
            SwingUtilities.invokeAndWait(() -> window[0].dispose());
        }
    }

    /**
     * Collects scroll panes depth-first and stops descending at a scroll pane, so panes nested
     * inside one are not counted twice.
     */
    private static java.util.List<JScrollPane> scrollPanes(Component c) {
        java.util.List<JScrollPane> panes = new java.util.ArrayList<>();
        if (c instanceof JScrollPane)
            panes.add((JScrollPane) c);
        else if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                panes.addAll(scrollPanes(child));
        return panes;
    }
}
