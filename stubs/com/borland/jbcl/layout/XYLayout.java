// Stand-in for the layout library's XYLayout, which no registry serves: lays each component out
// at the bounds its XYConstraints give, offset by the container's insets. The layout's size is the
// width and height set, or else what the components' bounds cover.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {
    private static final XYConstraints PREFERRED = new XYConstraints(0, 0, -1, -1);

    private final Map<Component, XYConstraints> constraints = new HashMap<Component, XYConstraints>();
    private int width = -1;
    private int height = -1;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        constraints.put(comp, constraint instanceof XYConstraints ? (XYConstraints) constraint : PREFERRED);
    }

    public void addLayoutComponent(String name, Component comp) {
        constraints.put(comp, PREFERRED);
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private XYConstraints of(Component comp) {
        XYConstraints c = constraints.get(comp);
        return c == null ? PREFERRED : c;
    }

    private static Dimension size(Component comp, XYConstraints c) {
        Dimension pref = comp.getPreferredSize();
        return new Dimension(c.width > 0 ? c.width : pref.width, c.height > 0 ? c.height : pref.height);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            for (Component comp : parent.getComponents()) {
                if (!comp.isVisible())
                    continue;
                XYConstraints c = of(comp);
                Dimension d = size(comp, c);
                comp.setBounds(in.left + c.x, in.top + c.y, d.width, d.height);
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            int w = 0;
            int h = 0;
            for (Component comp : parent.getComponents()) {
                if (!comp.isVisible())
                    continue;
                XYConstraints c = of(comp);
                Dimension d = size(comp, c);
                w = Math.max(w, c.x + d.width);
                h = Math.max(h, c.y + d.height);
            }
            Insets in = parent.getInsets();
            return new Dimension((width > 0 ? width : w) + in.left + in.right,
                    (height > 0 ? height : h) + in.top + in.bottom);
        }
    }

    /**
     * The minimum size is the preferred size here; the library's XYLayout works it out from the
     * components' minimum sizes instead.
     */
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
        // sizes are read afresh at each layout
    }
}
