/*
 * Decorates a root pane with a BladeTitlePane whenever its window decoration style is not NONE:
 * the pane goes into the layered pane, and the root's layout is swapped for RootLayout, with the
 * old layout saved for removal. A hierarchy listener finds the ancestor window again as the root
 * pane moves or becomes displayable, and attachWindow moves one window state listener to it so the
 * title pane's updateState runs on each state change. Presses and releases on the title pane are
 * forwarded to it, and drags move the window.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane UI of windows decorated by the look and feel: puts a BladeTitlePane above the
 * content and keeps it up to date with the window it belongs to.
 */
public class BladeRootPaneUI extends BasicRootPaneUI {
    private JRootPane root;
    private BladeTitlePane titlePane;
    /**
     * The window carrying windowListener, or null when none is attached; getWindow falls back to
     * the root's ancestor while it is null.
     */
    private Window window;
    /**
     * The root's layout from before RootLayout was set, put back when the title pane is removed.
     */
    private LayoutManager savedLayout;
    private final WindowAdapter windowListener = new WindowAdapter() {
        @Override
        public void windowStateChanged(WindowEvent e) {
            if (titlePane != null) {
                titlePane.updateState();
            }
        }
    };
    private final MouseAdapter mouseListener = new MouseAdapter() {
        // Press point in title pane coordinates; it is null outside a press, so a drag with no
        // recorded press is ignored.
        private Point dragStart;

        @Override
        public void mousePressed(MouseEvent e) {
            dragStart = e.getPoint();
            forward(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            dragStart = null;
            forward(e);
        }

        /** Dragging the title bar moves the window, unless it is maximized. */
        @Override
        public void mouseDragged(MouseEvent e) {
            final Window w = getWindow();
            final JFrame frame = getFrame();
            // Only frames are checked for maximizing; a dialog, where frame is null, can always be
            // dragged.
            if (dragStart == null || w == null
                    || frame != null && (frame.getExtendedState() & JFrame.MAXIMIZED_BOTH) != 0) {
                return;
            }
            final Point location = w.getLocation();
            // The window moves by the pointer's offset from the press point: a press at (100, 10)
            // and a drag to (105, 12) move it by (5, 2). The pane moves with the window, so each
            // event adds only the new movement.
            w.setLocation(location.x + e.getX() - dragStart.x, location.y + e.getY() - dragStart.y);
        }
    };
    private final HierarchyListener hierarchyListener = new HierarchyListener() {
        public void hierarchyChanged(HierarchyEvent e) {
            // Reattaches when the root pane changes parent or displayability; attachWindow does
            // nothing if the ancestor window is unchanged.
            if ((e.getChangeFlags() & (HierarchyEvent.PARENT_CHANGED | HierarchyEvent.DISPLAYABILITY_CHANGED)) != 0
                    && root != null) {
                attachWindow(SwingUtilities.getWindowAncestor(root));
            }
        }
    };

    public static ComponentUI createUI(JComponent c) {
        return new BladeRootPaneUI();
    }

    /** The title pane of a window or component that uses this UI, or null. */
    static BladeTitlePane titlePaneOf(Component c) {
        if (c instanceof RootPaneContainer && ((RootPaneContainer) c).getRootPane() != null
                && ((RootPaneContainer) c).getRootPane().getUI() instanceof BladeRootPaneUI) {
            return ((BladeRootPaneUI) ((RootPaneContainer) c).getRootPane().getUI()).getTitlePane();
        }
        return null;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        root = (JRootPane) c;
        // The title pane is installed before the window is attached, so attachWindow can hand the
        // window to it.
        installTitlePane();
        root.addHierarchyListener(hierarchyListener);
        attachWindow(SwingUtilities.getWindowAncestor(root));
    }

    @Override
    public void uninstallUI(JComponent c) {
        // Teardown runs while root is still set, since uninstallTitlePane uses it; root is cleared
        // last.
        release();
        root.removeHierarchyListener(hierarchyListener);
        uninstallTitlePane();
        super.uninstallUI(c);
        root = null;
    }

    /** Windows get their decoration style after the root pane is made, so the title pane follows it. */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        if ("windowDecorationStyle".equals(e.getPropertyName()) && root != null) {
            // The pane is removed first because installTitlePane skips when one exists; release
            // clears window so that attachWindow does not return early for the same window, and
            // the new pane gets installWindow and updateState.
            uninstallTitlePane();
            installTitlePane();
            release();
            attachWindow(SwingUtilities.getWindowAncestor(root));
        }
    }

    private void installTitlePane() {
        // Does nothing with style NONE or with a pane already in place, so a second call adds no
        // second pane.
        if (getDecorationStyle() == JRootPane.NONE || titlePane != null) {
            return;
        }
        titlePane = new BladeTitlePane(root);
        titlePane.addMouseListener(mouseListener);
        titlePane.addMouseMotionListener(mouseListener);
        root.getLayeredPane().add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
        // Saved only on a real install, so the saved layout is the one in use before RootLayout.
        savedLayout = root.getLayout();
        root.setLayout(new RootLayout());
        root.revalidate();
    }

    private void uninstallTitlePane() {
        if (titlePane == null) {
            return;
        }
        titlePane.removeMouseListener(mouseListener);
        titlePane.removeMouseMotionListener(mouseListener);
        root.getLayeredPane().remove(titlePane);
        root.setLayout(savedLayout);
        titlePane = null;
        root.revalidate();
    }

    private void attachWindow(Window w) {
        // Returning for the same window keeps the state listener from being added twice.
        if (w == window) {
            return;
        }
        release();
        window = w;
        if (window != null) {
            window.addWindowStateListener(windowListener);
            if (titlePane != null) {
                titlePane.installWindow(window);
                titlePane.updateState();
            }
        }
    }

    /** Drops the listeners on the window; the next window the root pane is put in attaches again. */
    void release() {
        if (window != null) {
            window.removeWindowStateListener(windowListener);
            window = null;
        }
    }

    private void forward(MouseEvent e) {
        if (titlePane != null) {
            // The event goes with the deepest component under the pointer, or with the title pane
            // itself when none is found.
            final Component c = SwingUtilities.getDeepestComponentAt(titlePane, e.getX(), e.getY());
            titlePane.onMouseEvent(e, false, c != null ? c : titlePane);
        }
    }

    public BladeTitlePane getTitlePane() {
        return titlePane;
    }

    public int getDecorationStyle() {
        // NONE before installUI or after uninstallUI, while root is null.
        return root != null ? root.getWindowDecorationStyle() : JRootPane.NONE;
    }

    public Window getWindow() {
        return window != null ? window : root != null ? SwingUtilities.getWindowAncestor(root) : null;
    }

    public JFrame getFrame() {
        final Window w = getWindow();
        return w instanceof JFrame ? (JFrame) w : null;
    }

    public JDialog getDialog() {
        final Window w = getWindow();
        return w instanceof JDialog ? (JDialog) w : null;
    }

    /** The title pane across the top, the menu bar and content pane below it. */
    private class RootLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public Dimension preferredLayoutSize(Container parent) {
            return size(parent, true);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return size(parent, false);
        }

        /**
         * Width is the widest visible part and height the sum of the visible parts, plus the
         * root's insets: a title pane 30 high, a menu bar of 20 and content of 200 give 250 plus
         * the top and bottom insets.
         */
        private Dimension size(Container parent, boolean preferred) {
            final JRootPane r = (JRootPane) parent;
            int w = 0;
            int h = 0;
            for (Component c : new Component[] {titlePane, r.getJMenuBar(), r.getContentPane()}) {
                if (c != null && c.isVisible()) {
                    final Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
                    w = Math.max(w, d.width);
                    h += d.height;
                }
            }
            final java.awt.Insets i = r.getInsets();
            return new Dimension(w + i.left + i.right, h + i.top + i.bottom);
        }

        public void layoutContainer(Container parent) {
            final JRootPane r = (JRootPane) parent;
            final Rectangle b = new Rectangle(r.getWidth(), r.getHeight());
            final java.awt.Insets i = r.getInsets();
            final int w = b.width - i.left - i.right;
            final int h = b.height - i.top - i.bottom;
            // The layered and glass panes fill the area inside the insets; the title pane, menu
            // bar and content are placed in the layered pane's coordinates, so y starts at 0.
            if (r.getLayeredPane() != null) {
                r.getLayeredPane().setBounds(i.left, i.top, w, h);
            }
            if (r.getGlassPane() != null) {
                r.getGlassPane().setBounds(i.left, i.top, w, h);
            }
            int y = 0;
            if (titlePane != null && titlePane.isVisible()) {
                final int th = titlePane.getPreferredSize().height;
                titlePane.setBounds(0, y, w, th);
                y += th;
            }
            // The menu bar takes a row only while it sits in the layered pane.
            if (r.getJMenuBar() != null && r.getJMenuBar().getParent() == r.getLayeredPane()) {
                final int mh = r.getJMenuBar().getPreferredSize().height;
                r.getJMenuBar().setBounds(0, y, w, mh);
                y += mh;
            }
            if (r.getContentPane() != null) {
                // Content takes what is left below the rows, clamped at zero: with h 40, a title
                // pane 30 high and a menu bar 20 high, y is 50 and the content gets height 0.
                r.getContentPane().setBounds(0, y, w, Math.max(0, h - y));
            }
        }
    }
}
