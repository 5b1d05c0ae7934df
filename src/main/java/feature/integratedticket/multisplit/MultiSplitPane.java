/*
 * Stacks components top to bottom in one column and keeps one divider between each two, each
 * standing at a share of the pane's height. Adding a component adds a divider and moves any
 * divider still at its even spot, so untouched dividers stay evenly spread. The layout gives each
 * component the band between the previous divider and its own, and hands a hidden component's band
 * to the shown ones in proportion to their bands. Showing or hiding a component through the pane
 * tells the registered split listeners which divider's neighbour collapsed or came back.
 */
package feature.integratedticket.multisplit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

/**
 * Components stacked top to bottom, one divider (split part) between each two. Each divider
 * stands at a share of the height; a hidden component gives its room to its neighbours, and its
 * divider's listeners hear that it collapsed.
 */
public class MultiSplitPane extends JPanel {
    /**
     * The dividers in order, one fewer than the components once there are two; divider i bounds
     * component i from below.
     */
    private final List parts = new ArrayList();
    /**
     * Copy-on-write lets a listener add or remove listeners while an event is being delivered
     * without disturbing that loop.
     */
    private final List listeners = new CopyOnWriteArrayList();
    /**
     * With no limit set, any number of components can be added.
     */
    private int panelLimit = Integer.MAX_VALUE;
    private boolean proportional;

    public MultiSplitPane() {
        setLayout(new SplitLayout());
    }

    public void setPanelLimit(int limit) {
        panelLimit = limit;
    }

    public void setProportional(boolean proportional) {
        this.proportional = proportional;
    }

    public boolean isProportional() {
        return proportional;
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        // A full pane refuses the component before it is added, so the count never passes the
        // limit.
        if (getComponentCount() >= panelLimit) {
            throw new IllegalStateException("more than " + panelLimit + " panels");
        }
        super.addImpl(comp, constraints, index);
        // a divider between each two components, spread evenly until set
        if (getComponentCount() > 1) {
            int n = getComponentCount();
            // Before this add the n-1 components had dividers at (i+1)/(n-1); each divider still
            // exactly there moves to (i+1)/n, and the new last divider goes at (n-1)/n. With two
            // components and a divider at 1/2, adding a third moves it to 1/3 and puts a new one
            // at 2/3; a divider set elsewhere keeps its place.
            for (int i = 0; i < parts.size(); i++) {
                SplitPart part = (SplitPart) parts.get(i);
                if (part.getRatio() == (double) (i + 1) / (n - 1)) {
                    part.setRatio((double) (i + 1) / n);
                }
            }
            parts.add(new SplitPart(this, (double) (getComponentCount() - 1) / getComponentCount()));
        }
    }

    /** the dividers, top to bottom */
    public List getParts() {
        return parts;
    }

    public void setRatio(SplitPart part, double ratio) {
        part.setRatio(ratio);
    }

    public void setInitialRatio(SplitPart part, double ratio) {
        part.setInitialRatio(ratio);
    }

    public void addSplitListener(MultiSplitListener listener) {
        listeners.add(listener);
    }

    public void removeSplitListener(MultiSplitListener listener) {
        listeners.remove(listener);
    }

    public void showComponent(Component component) {
        setShown(component, true);
    }

    public void hideComponent(Component component) {
        setShown(component, false);
    }

    private void setShown(Component component, boolean shown) {
        // a component inside one of the pane's panels is shown or hidden with that panel
        Component panel = component;
        // Climbs to the pane's direct child; for a component outside the pane this stops at its
        // topmost parent, whose index is then -1, so no event is sent.
        while (panel.getParent() != null && panel.getParent() != this) {
            panel = panel.getParent();
        }
        // When both are already in the wanted state nothing is laid out again and no event is
        // sent.
        if (component.isVisible() == shown && panel.isVisible() == shown) {
            return;
        }
        component.setVisible(shown);
        panel.setVisible(shown);
        revalidate();
        repaint();
        int index = indexOf(panel);
        if (index < 0 || parts.isEmpty()) {
            return;
        }
        // the divider above the component, or below the first one
        SplitPart part = (SplitPart) parts.get(Math.max(0, index - 1));
        // Event index 0 means the first component, which lies above its divider; any other
        // component lies below the divider above it.
        SplitEvent event = new SplitEvent(this, part, index == 0 ? 0 : 1, !shown);
        for (Object l : listeners) {
            ((MultiSplitListener) l).onSplitChanged(event);
        }
    }

    private int indexOf(Component component) {
        Component[] all = getComponents();
        for (int i = 0; i < all.length; i++) {
            if (all[i] == component) {
                return i;
            }
        }
        return -1;
    }

    /** Lays the shown components out between the dividers of the shown ones. */
    private class SplitLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public Dimension preferredLayoutSize(Container parent) {
            // The widest shown component and the sum of the shown heights; the insets are not
            // added.
            Dimension d = new Dimension();
            for (Component c : parent.getComponents()) {
                if (c.isVisible()) {
                    Dimension p = c.getPreferredSize();
                    d.width = Math.max(d.width, p.width);
                    d.height += p.height;
                }
            }
            return d;
        }

        public Dimension minimumLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        public void layoutContainer(Container parent) {
            Insets in = parent.getInsets();
            int width = parent.getWidth() - in.left - in.right;
            int height = parent.getHeight() - in.top - in.bottom;
            Component[] all = parent.getComponents();
            double start = 0;
            double[] share = new double[all.length];
            double shown = 0;
            for (int i = 0; i < all.length; i++) {
                // A divider's ratio is clamped between the previous divider and 1, so crossed
                // dividers give a zero band rather than a negative one; the last component, with
                // no divider below it, takes the band up to 1.
                double end = i < parts.size() ? Math.min(1, Math.max(start, ((SplitPart) parts.get(i)).getRatio())) : 1;
                share[i] = end - start;
                start = end;
                if (all[i].isVisible()) {
                    shown += share[i];
                }
            }
            int y = in.top;
            for (int i = 0; i < all.length; i++) {
                if (!all[i].isVisible()) {
                    continue;
                }
                // Shown bands are scaled to fill the height: with dividers at 1/3 and 2/3, a
                // height of 300 and the middle one hidden, shown is 2/3 and each outer component
                // gets 300 * (1/3) / (2/3) = 150. Rounding can leave the sum a pixel off the
                // height.
                int h = shown <= 0 ? 0 : (int) Math.round(height * share[i] / shown);
                all[i].setBounds(in.left, y, width, h);
                y += h;
            }
        }
    }
}
