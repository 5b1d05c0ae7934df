package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * layout manager that lays out its components horizontally
 */
public class HorizontalLayout implements LayoutManager {
     /**
      * Holds only the final gap, so one instance can serve many containers.
      */
     private static final HorizontalLayout DEFAULT_INSTANCE  =  new HorizontalLayout();
    private static final int DEFAULT_GAP = 5;
    private final int gap;

    /** Creates a new instance of HorizontalLayout */
    public HorizontalLayout() {
        this( DEFAULT_GAP);
    }

    /**
     * Creates a new instance of HorizontalLayout
     * @param gap spacing betwen comppnents
     */
    public HorizontalLayout(int gap) {
        this.gap = gap;
    }

    /**
     * No per-component state is kept; constraint names are ignored.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public void layoutContainer(Container parent) {
        // Uses the preferred height, not the parent's actual height. For example, preferred height
        // 30 and insets 2/2 place a 20-high component at y = 2 + (30-20-4)/2 = 5.
        Dimension size = preferredLayoutSize( parent);
        Insets insets = parent.getInsets();
        int xpos = insets.left;
        int ypos = insets.top;
        int ysize = insets.top + insets.bottom;

        for ( int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);
            // Hidden components take no space and get no gap.
            if ( (! comp.isVisible()))
                continue;
            Dimension cs = comp.getPreferredSize();
            comp.setLocation(xpos, ypos + (size.height - cs.height - ysize) / 2);
            // Components always get their preferred size and are never shrunk to fit the parent.
            comp.setSize(cs);
            xpos += (cs.width + gap);
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int xsize = 0;
        int ysize = 0;

        for ( int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);

            if ( ( ! comp.isVisible()))
                continue;
            // As long as we have at least two elements, we should add a gap
            if ( xsize > 0) xsize += gap;

            // Grab all the visible components.  Add their height to our size, taking the largest.
            // Width add just to our total.
            Dimension size = comp.getPreferredSize();
            ysize = Math.max( ysize, size.height);
            xsize += size.width;
        }

        xsize += insets.left + insets.right;
        ysize += insets.top + insets.bottom;

        // An empty container measures as its insets alone.
        return new Dimension( xsize, ysize);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        // There is no smaller size; the minimum equals the preferred size.
        return preferredLayoutSize( parent);
    }

    static HorizontalLayout getDefault() {
        return DEFAULT_INSTANCE;
    }
}
